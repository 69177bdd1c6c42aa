/*
 * Applies a choice from the connection-state dialog. Index 0 is a connect attempt that runs field
 * checks in order: server, unchanged account and password, empty account, password length, email
 * form, changed account, changed password. It either reconnects the client, asks whether to back
 * up before switching accounts, or shows an alert and falls back to index 1. A final index of 1 or
 * 2 clears the password fields, and the final index is saved as the connection state.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;

class ServerModeClickListener implements DialogInterface.OnClickListener {
	final SettingConnection connection;

	ServerModeClickListener(SettingConnection connection) {
		this.connection = connection;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The label and server field follow the picked index first; a failed check below
		// overwrites the label with connNames[1].
		dialog.dismiss();
		connection.connButton.setText(connection.connNames[which]);
		// Only index 1 makes the server field editable.
		connection.serverEdit.setEnabled(which == 1);
		connection.saveServerUrl();
		if (which == 0) {
			connection.apnButton.setEnabled(false);
			connection.passwordEdit.setEnabled(false);
			connection.accountEdit.setEnabled(false);
			connection.clearPassword = false;
			// With an empty server, the alert shows and the index falls back to 1; clearPassword
			// stays false, so the typed password survives.
			if (connection.serverEdit.getText().toString().trim().equals("")) {
				new CustomDialogBuilder(connection)
						.setTitleResource(
								StringIds.settingConnection_server_null)
						.setPositiveButton(StringIds.ok_btn,
								new ServerNullAlertListener(this)).show();
				connection.connButton.setText(connection.connNames[1]);
				connection.resetPasswordFields();
				connection.clearPassword = false;
				which = 1;
			} else if (connection.accountEdit.getText().toString().trim().equals(
					connection.currentAccount)
					&& connection.passwordEdit.getText().toString().trim()
							.equals(connection.defaultPasswordPublic)) {
				if (connection.passwordEdit.getText().toString().trim().equals(
						connection.defaultPasswordPublic)) {
					if (connection.accountEdit.getText().toString().trim()
							.equals(connection.currentAccount)) {
						if (Quadetec.isV2()) {
							SettingConnection.needsSync = true;
							Client.disconnect();
							Client.startConnect(false);
						}
						Q98_PreferencesSetting.setAutoLoginEnabled(connection, true);
						Client.reconnect();
					}
				}
			} else {
				// The account or password differs from the stored pair; each failing check below
				// shows an alert, sets clearPassword and falls back to index 1.
				String account = connection.accountEdit.getText().toString()
						.trim();
				if (connection.accountEdit.getText().toString().trim().equals(
						"")) {
					new CustomDialogBuilder(connection).setTitleResource(
							StringIds.settingConnection_enterAccount)
							.setPositiveButton(StringIds.ok_btn,
									new AccountNullAlertListener(this)).show();
					connection.connButton.setText(connection.connNames[1]);
					connection.resetPasswordFields();
					connection.clearPassword = true;
					which = 1;
				} else if (connection.isInvalidPasswordLength(
						connection.passwordEdit.getText().toString().trim())) {
					new CustomDialogBuilder(
							connection)
							.setTitleResource(
									StringIds.settingConnection_enter4to10password)
							.setPositiveButton(StringIds.ok_btn,
									new PasswordLengthAlertListener(this))
							.show();
					connection.connButton.setText(connection.connNames[1]);
					connection.resetPasswordFields();
					connection.clearPassword = true;
					which = 1;
				} else if (!LoginStore.isValidEmail(account)
						&& !account.equals(LoginStore.getCurrentAccount())) {
					new CustomDialogBuilder(connection)
							.setTitleResource(StringIds.must_email)
							.setPositiveButton(StringIds.ok_btn, null).show();
					connection.connButton.setText(connection.connNames[1]);
					connection.resetPasswordFields();
					connection.clearPassword = true;
					which = 1;
				} else if (!connection.accountEdit.getText().toString().trim()
						.equals(connection.currentAccount)) {
					new CustomDialogBuilder(connection)
							.setTitleText(null)
							.setMessageResource(
									StringIds.settingConnection_backup_tips)
							.setNegativeButton(
									StringIds.settingConnection_login_now,
									new SaveAccountListener(this))
							.setPositiveButton(
									StringIds.settingConnection_backup,
									new BackupAccountListener(this)).show();
				} else if (!connection.passwordEdit.getText().toString().trim()
						.equals(connection.defaultPasswordPublic)) {
					SettingConnection.serviceFlag = false;
					LoginStore.savePassword(connection.passwordEdit.getText()
							.toString().trim());
					connection.defaultPasswordPublic = connection.passwordEdit
							.getText().toString().trim();
					if (Quadetec.isV2()) {
						SettingConnection.needsSync = true;
						Client.disconnect();
						Client.startConnect(false);
					}
					Q98_PreferencesSetting.setAutoLoginEnabled(connection, true);
					Client.reconnect();
				}
			}
			// This runs after every index-0 path, including failed ones. ConnectStatusRunnable
			// reads the login state now, and LoginStatusCallback is registered to set the
			// logged-on text later.
			connection.runOnUiThread(new ConnectStatusRunnable(this));
			Quadetec.setFirstCallback(new LoginStatusCallback(this));
			connection.accountEdit.setSelection(0);
		}
		// which may have been changed to 1 above, so a failed connect attempt also resets the
		// fields.
		if (which == 1 || which == 2) {
			connection.resetPasswordFields();
		}
		// clearPassword is set only on the index-0 path, so a click on 1 or 2 reuses whatever
		// value an earlier attempt left.
		if (connection.clearPassword) {
			connection.passwordEdit.setText("");
		}
		// Stores the final index: an empty server turns 0 into 1, so 1 is saved and
		// StateChoiceClickListener preselects it next time.
		PreferenceStore.getInstance(connection.context).setConnectionState(which);
	}
}
