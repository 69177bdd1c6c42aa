package com.quadetec.android.quadetec.ui.setting;

import android.os.Handler;
import android.os.Message;

/**
 * Ends a restore that ran out of time, on the thread that started it.
 */
class ProgressHandler extends Handler {
	final PortfolioDownloadTask task;

	ProgressHandler(PortfolioDownloadTask task) {
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		task.finishProgress();
	}
}
