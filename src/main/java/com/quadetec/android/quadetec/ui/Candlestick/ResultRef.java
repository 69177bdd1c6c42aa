package com.quadetec.android.quadetec.ui.Candlestick;

/**
 * Hands the result screen to a runnable posted after a portfolio change.
 */
class ResultRef {
	final Candlestick_Result_Activity activity;

	ResultRef(Candlestick_Result_Activity activity) {
		this.activity = activity;
	}
}
