/*
 * When a backup finishes, takes the account and password typed on the connection screen as the new
 * login, restarts the client session, and commits the screen's defaultPassword into the "password"
 * preferences.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.Context;

import com.quadetec.android.quadetec.data.portfolio.BackupCallback;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.LoginStore;

/**
 * BackupCallback with no state of its own: it reads and writes the fields of the SettingConnection
 * it holds.
 */
class AccountLoginCallback implements BackupCallback {
	final SettingConnection connection;

	AccountLoginCallback(SettingConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void onComplete() {
		// The session is cleared first, before the stored account and password are replaced.
		Client.clearSession();
		LoginStore.writeTextFile(Quadetec.getAppContext(),
				"Account.dat", connection.accountEdit.getText()
				.toString().trim());
		connection.currentAccount = connection.accountEdit
				.getText().toString().trim();
		LoginStore.savePassword(connection.passwordEdit.getText().toString().trim());
		connection.defaultPasswordPublic = connection.passwordEdit
				.getText().toString().trim();
		// Both fields were copied into defaultPasswordPublic and currentAccount just above, so
		// each check compares a field with the value it was stored as; when both match, needsSync
		// is set and the client is disconnected and reconnected.
		if (connection.passwordEdit
				.getText().toString().trim()
				.equals(connection.defaultPasswordPublic)) {
			if (connection.accountEdit.getText().toString()
					.trim().equals(connection.currentAccount)) {
				SettingConnection.needsSync = true;
				Client.clearSession();
				Client.disconnect();
				Client.reconnect();
			}
		}
		connection.registerDataListener();
		// The value written is the screen's defaultPassword, not the typed text; commit writes
		// synchronously on this thread.
		connection
				.getSharedPreferences("password", Context.MODE_PRIVATE)
				.edit()
				.putString("password",
						connection.defaultPassword).commit();
		connection.registerDataListener();
	}
}
