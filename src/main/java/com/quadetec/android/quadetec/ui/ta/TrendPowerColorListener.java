/*
 * Dialog handler that colours the given trend line from the picked item. In trend-power mode it
 * then asks the chart to schedule a reset once both colours are present among TrendPower_Line
 * lines.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;
import android.graphics.Color;

import com.quadetec.android.quadetec.ui.fragment.TabFragment;

class TrendPowerColorListener implements DialogInterface.OnClickListener {

	final trendlinechart chart;
	private final TrendLine line;
	
	TrendPowerColorListener(trendlinechart chart, TrendLine line) {
		this.chart = chart;
		this.line = line;

	}

	public void onClick(DialogInterface dialog, int which)
	{
		trendlinechart.alertToolIndex = which;

		// Item 0 makes the line red and reports it with false. Item 1 uses downColor and reports
		// it with true. Any other index changes nothing, though it is still stored in the static
		// alertToolIndex.
		switch (trendlinechart.alertToolIndex) {
			case 0:
				line.setMode(Color.RED);	
				chart.resetColor(Color.RED, line);				
				chart.getLineInfo(line,false);
				break;
			case 1:
				line.setMode(trendlinechart.downColor);
				chart.resetColor(trendlinechart.downColor, line);
				chart.getLineInfo(line,true);
				break;
			default:
				break;
		}
			

		if (TabFragment.trendPowerMode == true)
		{
			boolean bHaveRed = false;
			boolean bHaveYellow = false;

			// Scanning stops as soon as both a red and a downColor TrendPower_Line have been seen,
			// so scheduleReset runs at most once per click.
			for (TrendLine trendLine : chart.lines)
			{
				if (trendLine.getMode() == Color.RED && trendLine.getSource().equals(DrawingToolType.TrendPower_Line))
					bHaveRed = true;

				if (trendLine.getMode() == trendlinechart.downColor && trendLine.getSource().equals(DrawingToolType.TrendPower_Line))
					bHaveYellow = true;

				if (bHaveRed == true && bHaveYellow == true)
				{
					chart.chart.scheduleReset();
					break;
				}
			}
		}

		dialog.dismiss();

	}
}
