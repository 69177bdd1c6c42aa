/*
 * Click listener for a row's daily cell: passes the row position and column code 0 to
 * TrendParametersAdapter.onParamClicked, which opens the edit dialog.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.view.View;

class DailyParamClickListener implements View.OnClickListener {

	final TrendParametersAdapter adapter;
	private final int position;
	
	DailyParamClickListener(TrendParametersAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	public void onClick(View v) {
		adapter.onParamClicked(position, 0);
	}
}
