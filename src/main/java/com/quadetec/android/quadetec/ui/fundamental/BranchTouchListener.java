/*
 * On each touch-down, this gives the touched label the platform list selector background;
 * returning false leaves the event to the click and long-click listeners.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.MotionEvent;
import android.view.View;

class BranchTouchListener implements View.OnTouchListener {
	final BranchNameAdapter adapter;

	BranchTouchListener(BranchNameAdapter adapter) {
		this.adapter = adapter;
	}

	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundResource(android.R.drawable.list_selector_background);
		}

		return false;
	}

}
