/*
 * Applies the strategy picked in a dialog to the plan's selected stock. It writes the strategy and
 * a reset target of "0" to the condition table for the current direction. It then updates the
 * cached WatchlistItem to match, restarts the refresh and alert work, redraws, and closes the
 * dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.ContentValues;
import android.view.View;
import android.widget.AdapterView;

class AlertConditionItemClickListener implements AdapterView.OnItemClickListener
{
	final Q98_ActionPlan plan;

	AlertConditionItemClickListener(Q98_ActionPlan q98_actionplan)
	{
		plan = q98_actionplan;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i,
			long l)
	{
		// The last entry clears the strategy
		if (i == 6)
		{
			// Positions 0 to 5 are stored as they are, and position 6 is stored as -1.
			i = -1;
		}

		String s = plan.selectedCode;
		String s1 = "";

		// The direction picks between the long and short condition tables. Only rows whose
		// _commodityID equals the selected code change.
		if(plan.isMoreDown()){
			s1 = "WatchListNotifyCondition_long";
		}else{
			s1 = "WatchListNotifyCondition_short";
		}

		ContentValues contentvalues = new ContentValues();
		contentvalues.put("_strategy_out", i);
		contentvalues.put("_target_out", "0");
		plan.conditionDb.updateRows(s1, contentvalues, "_commodityID=?", new String[] { s });


		// The in-memory item is reset to the same "0" target, so it agrees with the database
		// without a reload.
		if(plan.isMoreDown()){
			((WatchlistItem) WiselyNotifySetting.itemMap.get(s)).setLongTargetOut("0"); 
		}else{
			((WatchlistItem) WiselyNotifySetting.itemMap.get(s)).setShortTargetOut("0"); 
		}
		plan.scheduleDelayedRefresh();
		plan.startAlertThread();
		plan.stateHelper.notifyDataSetChanged();
		plan.tempDialog.dismiss();
	}
}
