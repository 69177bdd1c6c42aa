/*
 * Refresh hook that posts a ServerNotLoginRunnable to the UI thread to show the not-logged-in
 * status text.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.Refreshable;

class ServerNotLoginCallback implements Refreshable {
	final SettingConnection connection;

	ServerNotLoginCallback(SettingConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void refresh() {
		connection.runOnUiThread(new ServerNotLoginRunnable(this));
	}
}
