/*
 * Dialog button handler that drops the chart's pending copyA point array and requests a redraw,
 * leaving the series in actionMarkers unchanged.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class CancelTrendLineListener implements android.content.DialogInterface.OnClickListener{

	final IndicatorView chart;
	CancelTrendLineListener(IndicatorView chart){
		this.chart=chart;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
		chart.copyA = null;
		chart.invalidate();
		
	}

}
