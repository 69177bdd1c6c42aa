/*
 * Reruns the trend search on the list screen by calling runSearch(false) on each click.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	
	final Trend_List_activity activity;
	
	ReloadClickListener(Trend_List_activity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.runSearch(false);
	}

}
