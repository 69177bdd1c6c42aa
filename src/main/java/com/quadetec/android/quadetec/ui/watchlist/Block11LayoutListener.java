package com.quadetec.android.quadetec.ui.watchlist;

import android.view.View;

/**
 * Records the size of the title row of the action plan screen, which Q98_ActionPlan_Trade
 * uses for its own blocks.
 */
class Block11LayoutListener implements View.OnLayoutChangeListener {
	final Q98_ActionPlan_V2 activity;

	Block11LayoutListener(Q98_ActionPlan_V2 activity) {
		this.activity = activity;
	}

	@Override
	public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (bottom > top) {
			Q98_ActionPlan_V2.headerHeight = bottom - top;
		}
	}
}
