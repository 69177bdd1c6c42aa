/*
 * Handles the log-in-now choice of the account-change dialog. It sets the sync and service flags,
 * writes the typed account to Account.dat and the typed password to the login store, and mirrors
 * both into the screen's fields. It then reconnects the client and commits defaultPassword under
 * "password".
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.Context;
import android.content.DialogInterface;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.LoginStore;

/**
 * Unlike BackupAccountListener, it starts no upload or backup task and does not reset portfolio
 * data.
 */
class SaveAccountListener implements DialogInterface.OnClickListener {
	final ServerModeClickListener parent;

	SaveAccountListener(ServerModeClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// serviceFlag makes the next LoginSuccessRunnable reload the portfolio and then clear the
		// flag.
		SettingConnection.needsSync = true;
		SettingConnection.serviceFlag = true;
		Client.clearSession();
		LoginStore.writeTextFile(Quadetec.getAppContext(),
				"Account.dat", parent.connection.accountEdit.getText()
				.toString().trim());
		parent.connection.currentAccount = parent.connection.accountEdit
				.getText().toString().trim();
		LoginStore.savePassword(parent.connection.passwordEdit.getText().toString().trim());
		parent.connection.defaultPasswordPublic = parent.connection.passwordEdit
				.getText().toString().trim();
		// Both comparisons use values copied from the same fields a few lines above, so the
		// reconnect follows when the fields still hold them.
		if (parent.connection
				.passwordEdit
				.getText()
				.toString()
				.trim()
				.equals(parent.connection.defaultPasswordPublic)) {
			if (parent.connection.accountEdit.getText().toString()
					.trim().equals(parent.connection.currentAccount)) {
				Client.clearSession();
				Client.disconnect();
				Client.reconnect();
			}
		}
		parent.connection.registerDataListener();
		parent.connection
				.getSharedPreferences("password", Context.MODE_PRIVATE)
				.edit()
				.putString("password",
						parent.connection.defaultPassword).commit();
		parent.connection.registerDataListener();
	}
}
