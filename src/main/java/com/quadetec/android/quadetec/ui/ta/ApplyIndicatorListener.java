/*
 * Dialog button handler that passes the series values, percent flag, threshold and period captured
 * at construction to the chart's alert tool dialog.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class ApplyIndicatorListener implements android.content.DialogInterface.OnClickListener{

	final IndicatorView chart;
	private final double[] values;
	private final boolean asPercent;
	private final double threshold;
	private final int period;
	ApplyIndicatorListener(IndicatorView chart,
			double[] values,boolean asPercent,double threshold,int period){
		this.chart=chart;
		this.values=values;
		this.asPercent=asPercent;
		this.threshold=threshold;
		this.period=period;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// The same captured values go out on every click; the final argument is always true,
		// whichever button index arg1 holds.
		chart.showAlertToolDialog(values, asPercent, threshold, period, true);
	}

}
