package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.quadetec.data.equationscreener.ScreenerResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the screening of the result screen's pattern on the network thread and shows it on the
 * UI thread.
 */
class ResultScreenListener implements ScreenerResultListener, Runnable {
	final Candlestick_Result_Activity activity;
	private List results = new ArrayList();
	private int resultCode;

	ResultScreenListener(Candlestick_Result_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onScreenerResult(int requestId, int index, int level, int resultCode, List contents, String extra) {
		// Only the answer to the request for the shown pattern counts.
		if (index != activity.getRequestSerial()) {
			return;
		}
		results = contents == null ? new ArrayList() : new ArrayList(contents);
		this.resultCode = resultCode;
		activity.runOnUiThread(this);
	}

	@Override
	public void run() {
		activity.showResults(results, resultCode);
	}
}
