/*
 * Handles a settings row's radio button: it makes that row the page choice, redraws the list, and
 * closes the screen when no row has an empty name.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;
import android.view.View;

class RadioClickListener implements View.OnClickListener {
	
	private final int position;
	final BranchSettingAdapter adapter;
	
	RadioClickListener(BranchSettingAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View arg0) {
		
		Log.e("BranchDebug", "clicked");
		adapter.selectedPosition = (Integer) arg0.getTag();
		FundamentalBroker.pageSize = position;
		// The redraw moves the check mark, since getView checks the row equal to pageSize.
		adapter.notifyDataSetChanged();
		
		boolean isEmpty = true;
		
		for (int k = 0; k < 5; k++) {
			isEmpty = isEmpty && !(BranchSettingActivity.pendingChanges[k]);
		}
		
		// With any row flagged empty, the screen stays open for the user to fill it in.
		if (isEmpty) {
			Log.e("BranchDebug", "not empty");
			adapter.activity.finish();
		}
	}
}
