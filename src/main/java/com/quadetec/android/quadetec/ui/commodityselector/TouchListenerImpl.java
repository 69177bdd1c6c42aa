package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the search field switches the selector to searching.
 */
class TouchListenerImpl implements View.OnTouchListener {
	final Commodityselector_q98 screen;

	TouchListenerImpl(Commodityselector_q98 screen) {
		this.screen = screen;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !screen.isSearchMode) {
			screen.isSearchMode = true;
			screen.updateViewVisibility();
		}
		return false;
	}
}
