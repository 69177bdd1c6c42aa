/*
 * Timeout check for a password change. If passwordChangeDone is still false when it runs, it
 * dismisses the progress dialog and shows the connect-delayed toast; otherwise it does nothing.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class ConnectDelayedRunnable implements Runnable {
	final SettingConnection connection;

	ConnectDelayedRunnable(SettingConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void run() {
		// no answer to the password change arrived in time
		if (!connection.passwordChangeDone) {
			connection.progress.dismiss();
			ToastUtil.show(
					connection,
					StringIds.settingConnection_password_connectDelayed);
		}
	}
}
