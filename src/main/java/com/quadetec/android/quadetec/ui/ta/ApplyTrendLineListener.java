/*
 * Dialog button handler that commits the chart's pending copyA point array into the series keyed
 * by IndicatorView.barCount in actionMarkers, marks it closed and fills the action plan from it,
 * then clears copyA and redraws.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class ApplyTrendLineListener implements android.content.DialogInterface.OnClickListener{

	final IndicatorView chart;
	private final double value;
	ApplyTrendLineListener(IndicatorView chart,double value){
		this.chart=chart;
		this.value=value;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
		((IndicatorSeries)chart.actionMarkers.get(IndicatorView.barCount)).setValues(chart.copyA);
		((IndicatorSeries)chart.actionMarkers.get(IndicatorView.barCount)).setClosed(true);
		chart.fillActionPlan(((IndicatorSeries)chart.actionMarkers.get(IndicatorView.barCount)), true, value, 1);
		
		// The series still holds the array after copyA is nulled, because setValues stored the
		// reference.
		chart.copyA = null;
		chart.invalidate();
	}

}
