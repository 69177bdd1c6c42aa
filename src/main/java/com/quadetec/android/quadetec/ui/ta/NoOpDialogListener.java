/*
 * Dialog click handler that ignores the click; any closing of the dialog is left to the dialog
 * itself.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

	final trendlinechart chart;
	NoOpDialogListener(trendlinechart chart) {
		this.chart = chart;

	}

	public void onClick(DialogInterface dialog, int which) {

	}
}
