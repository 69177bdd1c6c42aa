package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on a grid of the result screen while its popup is shown: a touch on the grid closes it.
 */
class PopupTouchListener implements View.OnTouchListener {
	final Candlestick_Result_Activity activity;

	PopupTouchListener(Candlestick_Result_Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && activity.popupMenu.isShowing()) {
			activity.popupMenu.dismiss();
			view.setOnTouchListener(null);
			return true;
		}
		return false;
	}
}
