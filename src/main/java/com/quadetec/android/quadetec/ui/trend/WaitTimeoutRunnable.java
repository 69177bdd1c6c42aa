/*
 * Polls once a second while the client is connected and the progress dialog shows, for at most 30
 * seconds. It then posts ServerErrorRunnable to the UI thread if the dialog is still open.
 */
package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.data.client.Client;

class WaitTimeoutRunnable implements Runnable {

	final TrendEodTargetActivity	activity;

	WaitTimeoutRunnable(TrendEodTargetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// wait up to 30 seconds while the dialog is still showing
		final int timeoutSec = 30;
		boolean progress = true;
		int counter = timeoutSec;

		while (progress && counter > 0) {
			boolean isRunning = Client.isConnected();
			if (isRunning) {
				boolean isWaiting = activity.progressDialog.isShowing();
				if (isWaiting) {
					try {
						Thread.sleep(1000);
						--counter;
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
				else
					progress = false;
			}
			else
				break;
		}

		// This is also reached after a disconnect or an interrupt. Either one reports the error at
		// once if the dialog still shows.
		boolean isWaiting = activity.progressDialog.isShowing();
		if (isWaiting) {
			activity.runOnUiThread(new ServerErrorRunnable(this));
		}
	}
}
