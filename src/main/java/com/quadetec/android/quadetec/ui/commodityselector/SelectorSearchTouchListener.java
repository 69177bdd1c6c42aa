package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the search field switches a browse layout (0, or 3 when adding to a group) to its
 * search form (1 or 4); the sector button (MarketClickListener) switches back.
 */
class SelectorSearchTouchListener implements View.OnTouchListener {
	final Commodityselector_q98 screen;

	SelectorSearchTouchListener(Commodityselector_q98 screen) {
		this.screen = screen;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && (screen.currentMode == 0 || screen.currentMode == 3)) {
			screen.currentMode = screen.currentMode == 3 ? 4 : 1;
			screen.updateViewVisibility();
		}
		return false;
	}
}
