/*
 * On an item click, asks the plan to recalculate stop levels using the clicked position and the
 * plan's current selectedCode.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;
import android.widget.AdapterView;

class ActionPlanItemClickListener implements AdapterView.OnItemClickListener
{
	final Q98_ActionPlan plan;

	ActionPlanItemClickListener(Q98_ActionPlan q98_actionplan)
	{
		plan = q98_actionplan;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i,
			long l)
	{
		String s = plan.selectedCode;

		plan.recalcStopLevels(i, plan.selectedCode);
	}
}
