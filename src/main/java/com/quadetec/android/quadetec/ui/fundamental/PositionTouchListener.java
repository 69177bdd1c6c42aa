/*
 * Records which settings row the user last touched as the adapter's selected row.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class PositionTouchListener implements View.OnTouchListener {
	
	private final int position;
	final BranchSettingAdapter adapter;
	
	PositionTouchListener(BranchSettingAdapter settingAdapter, int position) {
		
		adapter = settingAdapter;
		this.position = position;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		
		adapter.selectedPosition = position;
		Log.e("BranchDebug", "selectedPosition = " + position);
		
		// Returning false leaves the event to the EditText, so focus and cursor handling still
		// happen.
		return false;
	}
}
