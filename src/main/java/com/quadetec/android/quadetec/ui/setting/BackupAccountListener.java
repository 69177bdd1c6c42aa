package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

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
		parent.connection.resetPortfolioData();
	}
}
