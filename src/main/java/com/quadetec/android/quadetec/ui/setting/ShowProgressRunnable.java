/*
 * Creates and shows a loading dialog with the loading text and stores it in the task's
 * progressDialog field, replacing any dialog stored there before.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.resources.StringIds;

/**
 * Shows the restore's progress dialog.
 */
class ShowProgressRunnable implements Runnable {
	final PortfolioDownloadTask task;

	ShowProgressRunnable(PortfolioDownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.progressDialog = LoadingDialog.show(task.context, "",
				task.context.getString(StringIds.loading));
	}
}
