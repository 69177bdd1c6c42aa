/*
 * Dialog handler that deletes the selected line together with its dashed companions, reports the
 * given line's high or low side to the chart, then clears the selection and redraws.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

import java.util.ArrayList;

class TrendLineConfirmListener implements DialogInterface.OnClickListener {

	final trendlinechart chart;
	private final TrendLine line;
	
	TrendLineConfirmListener(trendlinechart chart, TrendLine line) {
		this.chart = chart;
		this.line = line;
	}

	public void onClick(DialogInterface dialog, int which) {

		chart.lines.remove(trendlinechart.selectedLine);									

		// Iterates over a copy, so removing from chart.lines inside the loop does not throw
		// ConcurrentModificationException. A dashed line is removed when both of its values equal
		// the selected line's. selectedLine must be non-null here.
		for (TrendLine trendLine : new ArrayList<TrendLine>(chart.lines)) {

			if (trendLine.getValue1() == trendlinechart.selectedLine
					.getValue1()
					&& trendLine.getValue2() == trendlinechart.selectedLine
							.getValue2() && trendLine.isDashed())
				chart.lines.remove(trendLine);

		}

		// High actions pass false and low actions pass true. Action_Default_Line reports nothing.
		if (line.getAction().equals(TrendLineAction.Action_High) || line.getAction().equals(TrendLineAction.Action_More_High))
							chart.getLineInfo(line,false);
		else if (line.getAction().equals(TrendLineAction.Action_Low) || line.getAction().equals(TrendLineAction.Action_More_Low))
							chart.getLineInfo(line,true);
		
		trendlinechart.selectedLine = null;

		chart.refresh();
	}	

}
