/*
 * Clears the daily-check flag, then schedules DelayedAppInit 500 ms later on a Handler bound to
 * the calling thread's Looper.
 */
package com.quadetec.android.quadetec.data.client;

import android.os.Handler;

import com.quadetec.android.quadetec.Quadetec;

class RestartTask implements Runnable {
	final DeadlineResponseHandler client;
	RestartTask(DeadlineResponseHandler deadlineResponseHandler) {
		this.client = deadlineResponseHandler;
	}

	@Override
	public void run() {
		Quadetec.setNeedsDailyCheck(false);

		new Handler().postDelayed(new DelayedAppInit(this), 500);
	}
}
