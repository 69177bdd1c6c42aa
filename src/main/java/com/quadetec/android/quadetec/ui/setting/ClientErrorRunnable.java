/*
 * Puts the connection screen into the not-connected state after a server message. It sets the
 * button to connNames[1], clears the password fields, stores connection state 1, hides the menu
 * progress and clears serviceFlag. Only code 438 goes further, showing the message as an alert.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuFrameFragment;

class ClientErrorRunnable implements Runnable {
	final ClientErrorCallback parent;
	private final int errorCode;
	private final String message;

	ClientErrorRunnable(ClientErrorCallback parent, int code, String msg) {
		this.parent = parent;
		this.errorCode = code;
		this.message = msg;
	}
	
	@Override
	public void run() {
		parent.connection.connButton.setText(parent.connection.connNames[1]);
		parent.connection.resetPasswordFields();
		PreferenceStore.getInstance(parent.connection.context).setConnectionState(1);
		MenuFrameFragment.hideProgress();
		SettingConnection.serviceFlag = false;
		// Any other code changes the screen only as above and shows no alert.
		if (errorCode == 438) {
			if (Quadetec.isTrend()) {
				// currentAccount and defaultPasswordPublic are reloaded and written into the
				// fields, so later field comparisons use the values now stored.
				LoginStore.clearPassword();
				parent.connection.currentAccount = LoginStore.getAccount();
				parent.connection.defaultPasswordPublic = parent.connection.defaultPassword;
				parent.connection.accountEdit
						.setText(parent.connection.currentAccount);
				parent.connection.passwordEdit
						.setText(parent.connection.defaultPasswordPublic);
			}
			Quadetec.showAlert(message);
		}
	}
}
