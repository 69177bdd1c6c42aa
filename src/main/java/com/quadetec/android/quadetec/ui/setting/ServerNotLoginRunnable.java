/*
 * Sets the status text to the not-logged-in string without checking Client; it touches a view, and
 * ServerNotLoginCallback posts it to the UI thread.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.resources.StringIds;

class ServerNotLoginRunnable implements Runnable {
	final ServerNotLoginCallback parent;

	ServerNotLoginRunnable(ServerNotLoginCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.connection
				.statusText
				.setText(
						StringIds.settingConnection_server_notLogin);
	}
}
