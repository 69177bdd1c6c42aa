package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

/**
 * Drops a dragged action line: the saved lines stay as they were.
 */
class AnalyzeCancelListener implements DialogInterface.OnClickListener {
	final IndicatorView chart;

	AnalyzeCancelListener(IndicatorView chart) {
		this.chart = chart;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		chart.clearSeries();
		chart.invalidate();
	}
}
