package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

/**
 * Confirms a dragged action line on a chart that already holds saved analysis lines: the dragged
 * values replace the line's and the action plan and fake lines are saved again.
 */
class AnalyzeConfirmListener implements DialogInterface.OnClickListener {
	final IndicatorView chart;
	private final double[] values;
	private final boolean linear;
	private final double dragDelta;
	private final int linePosition;

	AnalyzeConfirmListener(IndicatorView chart, double[] values, boolean linear, double dragDelta, int linePosition) {
		this.chart = chart;
		this.values = values;
		this.linear = linear;
		this.dragDelta = dragDelta;
		this.linePosition = linePosition;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		IndicatorSeries series = (IndicatorSeries) chart.actionMarkers.get(IndicatorView.barCount);
		if (values != null) {
			series.setValues(values);
		}
		series.setClosed(true);
		chart.fillActionPlan(series, linear, dragDelta, linePosition);
		chart.clearSeries();
		chart.invalidate();
	}
}
