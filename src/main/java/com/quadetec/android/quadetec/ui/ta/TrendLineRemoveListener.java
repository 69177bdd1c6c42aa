/*
 * Dialog handler that removes the given line from the chart, clears the shared static selection,
 * and redraws the chart.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class TrendLineRemoveListener implements DialogInterface.OnClickListener {

	final trendlinechart chart;
	private final TrendLine line;
	
	TrendLineRemoveListener(trendlinechart chart, TrendLine line) {
		this.chart = chart;
		this.line = line;
	}

	public void onClick(DialogInterface dialog, int which) {

		chart.lines.remove(line);

		trendlinechart.selectedLine = null;

		chart.refresh();
	}

}
