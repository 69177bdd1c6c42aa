package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

/**
 * Records the size of a data cell (the pain-gain price or the cost) of the action plan screen,
 * which Q98_ActionPlan_Trade uses for its own blocks.
 */
class PainGainLayoutListener implements View.OnLayoutChangeListener {
	final Q98_ActionPlan_V2 activity;

	PainGainLayoutListener(Q98_ActionPlan_V2 activity) {
		this.activity = activity;
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (bottom > top) {
			Q98_ActionPlan_V2.cellWidth = right - left;
			Q98_ActionPlan_V2.cellHeight = bottom - top;
		}
	}
}
