/*
 * Dialog handler that resets the line to the default colour outside draw mode, or removes it when
 * in draw mode. In both cases the chart redraws before the dialog closes.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class TrendLineApplyListener implements DialogInterface.OnClickListener {

	final trendlinechart chart;
	private final TrendLine line;
	TrendLineApplyListener(trendlinechart chart, TrendLine line) {
		this.chart = chart;
		this.line = line;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		if(!trendlinechart.drawMode)						
			
			line.setMode(trendlinechart.defaultLineColor);
			
		else
			
			chart.lines.remove(line);
			
		chart.refresh();

		dialog.dismiss();
	}
}
