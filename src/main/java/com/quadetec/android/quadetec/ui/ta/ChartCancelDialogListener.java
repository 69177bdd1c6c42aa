/*
 * Dialog button handler that only cancels the dialog, which also fires any cancel listener set on
 * it.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class ChartCancelDialogListener implements DialogInterface.OnClickListener {

	final trendlinechart chart;
	ChartCancelDialogListener(trendlinechart chart) {
		this.chart = chart;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
