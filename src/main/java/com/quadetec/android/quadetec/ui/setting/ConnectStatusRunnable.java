/*
 * Used by ServerModeClickListener after a connect attempt: it sets the status text from
 * Client.isLoggedIn at run time, logged on or not logged in.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.resources.StringIds;

class ConnectStatusRunnable implements Runnable {
	final ServerModeClickListener parent;

	ConnectStatusRunnable(ServerModeClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		if (Client.isLoggedIn()) {
			parent.connection.statusText.setText(StringIds.logon);
		} else {
			parent.connection.statusText.setText(
					StringIds.settingConnection_server_notLogin);
		}
	}
}
