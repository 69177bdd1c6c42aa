package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

/**
 * Runs on the UI thread when the update page did not finish loading in time: tells the user and
 * closes the screen.
 */
class AirUpdateTimeoutRunnable implements Runnable {
	final AirUpdateTimeoutTask task;

	AirUpdateTimeoutRunnable(AirUpdateTimeoutTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtil.show(task.webClient.activity, task.webClient.activity.getString(StringIds.network_unavailable));
		task.webClient.activity.finish();
	}
}
