/*
 * Dialog button handler for the result activity: it redraws the equation grid through its adapter,
 * then cancels the dialog that was clicked.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.DialogInterface;

class AdapterRefreshDialogListener implements DialogInterface.OnClickListener {

	final Candlestick_Result_Activity activity;

	AdapterRefreshDialogListener(Candlestick_Result_Activity owner) {
		activity = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.equationAdapter.notifyDataSetChanged();
		dialog.cancel();
	}
}
