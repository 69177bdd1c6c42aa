package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.Reloadable;

class ServerNotLoginCallback implements Reloadable {
	final SettingConnection connection;

	ServerNotLoginCallback(SettingConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void onReload() {
		connection.runOnUiThread(new ServerNotLoginRunnable(this));
	}
}
