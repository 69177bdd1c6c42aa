/*
 * Refresh hook that moves the login-success screen update onto the UI thread through a
 * LoginSuccessRunnable.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.Refreshable;

class LoginSuccessCallback implements Refreshable {
	final SettingConnection connection;

	LoginSuccessCallback(SettingConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void refresh() {
		connection.runOnUiThread(new LoginSuccessRunnable(this));
	}
}
