/*
 * Runs when the page-load timer fires: it stops the activity's timer and, if the page never
 * finished, dismisses the progress dialog and posts a timeout runnable to the UI thread.
 */
package com.quadetec.android.quadetec.ui.setting;

import java.util.TimerTask;

class AirUpdateTimeoutTask extends TimerTask {
	final AirUpdateWebViewClient webClient;

	AirUpdateTimeoutTask(AirUpdateWebViewClient webClient) {
		this.webClient = webClient;
	}

	@Override
	public void run() {
		// The task repeats every 1 ms, so cancelling the timer here stops further runs.
		webClient.activity.timer.cancel();
		webClient.activity.timer.purge();
		if (!webClient.activity.pageFinished) {
			webClient.activity.progressDialog.dismiss();
			webClient.activity.runOnUiThread(new AirUpdateTimeoutRunnable(this));
		}
	}
}
