package com.quadetec.android.quadetec.ui.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands a touch on a page view to the panel, which pages on a swipe and opens the page list on a
 * double tap.
 */
class InfoTouchListener implements View.OnTouchListener {
	final InfoMsg infoMsg;

	InfoTouchListener(InfoMsg infoMsg) {
		this.infoMsg = infoMsg;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return infoMsg.onTouchEvent(event);
	}
}
