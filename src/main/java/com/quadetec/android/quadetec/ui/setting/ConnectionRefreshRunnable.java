/*
 * Shows the connection view and then clears passwordMode, on whatever thread runs it.
 */
package com.quadetec.android.quadetec.ui.setting;

class ConnectionRefreshRunnable implements Runnable {
	final SettingConnection connection;

	ConnectionRefreshRunnable(SettingConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void run() {
		connection.showConnectionView();
		connection.passwordMode = false;
	}
}
