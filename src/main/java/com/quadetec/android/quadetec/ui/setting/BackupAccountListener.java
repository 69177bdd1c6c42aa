package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.quadetec.android.quadetec.data.portfolio.PortfolioBackupTask;

class BackupAccountListener implements DialogInterface.OnClickListener {
	final ServerModeClickListener parent;

	BackupAccountListener(ServerModeClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new PortfolioUploadTask("").execute();
		new PortfolioBackupTask("").execute();
		SettingConnection.serviceFlag = true;
		// both backups read the tables on the serial executor: the reset runs there after them
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				parent.connection.resetPortfolioData();
			}
		});
	}
}
