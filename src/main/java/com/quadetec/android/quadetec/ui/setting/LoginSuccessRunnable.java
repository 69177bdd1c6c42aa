/*
 * Updates the connection screen after a login. It shows the logged-on status, refills the account
 * field from the stored account, and sets the button and saved connection state to 0. A portfolio
 * reload runs only when serviceFlag is set.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.resources.StringIds;

class LoginSuccessRunnable implements Runnable {
	final LoginSuccessCallback parent;

	LoginSuccessRunnable(LoginSuccessCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.connection.statusText.setText(StringIds.logon);
		// The flag is true only while the stored account is written into the field.
		parent.connection.ignoreAccountChange = true;
		parent.connection.accountEdit.setText(LoginStore.getAccount());
		parent.connection.connButton.setText(parent.connection.connNames[0]);
		PreferenceStore.getInstance(parent.connection.context).setConnectionState(0);
		parent.connection.ignoreAccountChange = false;
		// The flag is cleared after the reload, so a later login reloads only if some path sets it
		// again.
		if (SettingConnection.serviceFlag) {
			parent.connection.reloadPortfolio();
			SettingConnection.serviceFlag = false;
		}
	}
}
