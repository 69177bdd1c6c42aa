/*
 * Forwards each click to the trend list screen so that it shows its delete dialog.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.view.View;

class ListClearClickListener implements View.OnClickListener {
	
	final Trend_List_activity activity;
	
	ListClearClickListener(Trend_List_activity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDeleteDialog();
	}

}
