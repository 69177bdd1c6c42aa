package com.quadetec.android.quadetec.ui.setting;

import java.util.TimerTask;

/**
 * Counts the restore's seconds down and asks the progress handler to give up when they run out.
 */
class ProgressTimerTask extends TimerTask {
	final PortfolioDownloadTask task;

	ProgressTimerTask(PortfolioDownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		PortfolioDownloadTask.progressCounter--;
		if (PortfolioDownloadTask.progressCounter <= 0) {
			task.progressHandler.sendEmptyMessage(0);
		}
	}
}
