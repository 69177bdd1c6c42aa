/*
 * Click listener for a row's monthly cell: passes the row position and column code 2 to
 * TrendParametersAdapter.onParamClicked, which opens the edit dialog.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.view.View;

class MonthlyParamClickListener implements View.OnClickListener {

	final TrendParametersAdapter adapter;
	private final int position;

	MonthlyParamClickListener(TrendParametersAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}
	public void onClick(View v) {
		adapter.onParamClicked(position, 2);
	}
}
