package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.portfolio.PortfolioBackupTask;
import com.quadetec.android.quadetec.data.portfolio.PortfolioSyncTask;

/**
 * Runs the confirmed backup (storage card and server) or restore (from both) of the portfolio
 * screen; the two tasks of a pair do not wait for each other.
 */
class CloudTransferListener implements DialogInterface.OnClickListener {
	final CloudPortfolioSetting activity;
	private final boolean backup;

	CloudTransferListener(CloudPortfolioSetting activity, boolean backup) {
		this.activity = activity;
		this.backup = backup;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (backup) {
			new PortfolioUploadTask("").execute();
			new PortfolioBackupTask("").execute();
		} else {
			new PortfolioDownloadTask(activity, "").execute();
			new PortfolioSyncTask(activity, "").execute();
		}
	}
}
