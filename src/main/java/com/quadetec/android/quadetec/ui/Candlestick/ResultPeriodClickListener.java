package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

/**
 * A period button of the result screen: its Integer tag is 0 day, 1 week or 2 month.
 */
class ResultPeriodClickListener implements View.OnClickListener {
	final Candlestick_Result_Activity activity;

	ResultPeriodClickListener(Candlestick_Result_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int period = ((Integer) view.getTag()).intValue();
		if (period != activity.periodType) {
			activity.selectPeriod(period);
		}
	}
}
