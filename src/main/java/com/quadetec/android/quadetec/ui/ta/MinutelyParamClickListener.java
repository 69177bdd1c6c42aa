/*
 * Click listener for a row's minutely cell: passes the row position and column code 3 to
 * TrendParametersAdapter.onParamClicked, which opens the edit dialog.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.view.View;

class MinutelyParamClickListener implements View.OnClickListener {

	final TrendParametersAdapter adapter;
	private final int position;

	MinutelyParamClickListener(final TrendParametersAdapter adapter,final int position) {
		this.adapter = adapter;
		this.position = position;
		
	}
	public void onClick(View v) {
		adapter.onParamClicked(position, 3);
	}
}
