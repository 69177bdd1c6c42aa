/*
 * Dialog handler that sets the static edit flag and unlocks drawing through the shared
 * MainContentChart flag, which affects every chart. It then redraws this chart.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class ResetSettingsDialogListener implements
											DialogInterface.OnClickListener {

	final trendlinechart chart;
	ResetSettingsDialogListener(trendlinechart chart) {
		this.chart = chart;
	}

	public void onClick(DialogInterface dialog, int which) {
		trendlinechart.editMode = true;

		MainContentChart.drawingLocked = false;

		chart.refresh();
	}
	
}
