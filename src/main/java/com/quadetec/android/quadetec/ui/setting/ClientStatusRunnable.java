/*
 * Shows the logged-on or not-logged-in status text, chosen from Client.isLoggedIn when run;
 * because it updates a view it belongs on the UI thread.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.resources.StringIds;

class ClientStatusRunnable implements Runnable {
	final SettingConnection connection;

	ClientStatusRunnable(SettingConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void run() {
		if (Client.isLoggedIn()) {
			connection.statusText.setText(StringIds.logon);
		} else {
			connection.statusText.setText(
					StringIds.settingConnection_server_notLogin);
		}
	}
}
