/*
 * Click handler that sends any click on its view to onActionButtonClick of the EOD action
 * activity.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

class DefaultItemClickListener implements View.OnClickListener {

	final Eod_Action_Activity activity;

	DefaultItemClickListener(Eod_Action_Activity owner) {
		activity = owner;
	}

	@Override
	public void onClick(View view) {
		activity.onActionButtonClick();
	}
}
