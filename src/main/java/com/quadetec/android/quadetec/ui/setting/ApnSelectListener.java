/*
 * Applies the APN picked in the dialog by setting, for the chosen index, the button label, the
 * server field text, which fields are enabled, the client's fixed-APN and server settings, and the
 * static pendingFlag. It then commits the index as a string under "apn" in Preference_apn, where
 * ApnChoiceClickListener reads it back.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.quadetec.android.quadetec.data.client.Client;

class ApnSelectListener implements DialogInterface.OnClickListener {
	final SettingConnection connection;

	ApnSelectListener(SettingConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// which indexes the same array the dialog showed: apnApp in fixed account mode, else
		// apnNames.
		connection.apnButton
				.setText(SettingConnection.fixedAccountMode ? connection.apnApp[which]
						: connection.apnNames[which]);
		switch (which) {
			// Case 0 restores the saved serverUrl, makes the server and account fields editable,
			// points the client at serverUrl and sets pendingFlag.
			case 0:
				connection.serverEdit.setText(connection.serverUrl);
				connection.serverEdit.setEnabled(true);
				Client.setFixedApn(false);
				Client.setServerAddress(connection.serverUrl);
				connection.accountEdit.setEnabled(true);
				SettingConnection.pendingFlag = true;
				break;
			// saveServerUrl is called before the field is overwritten with a fixed name. In fixed
			// account mode the account field is also locked and the client uses the fixed APN.
			case 1:
				if (SettingConnection.fixedAccountMode) {
					connection.saveServerUrl();
					connection.serverEdit.setText(connection.defaultServerName);
					connection.serverEdit.setEnabled(false);
					connection.accountEdit.setEnabled(false);
					Client.setFixedApn(true);
					SettingConnection.pendingFlag = false;
				} else {
					connection.saveServerUrl();
					connection.serverEdit.setText("QuadeTec");
					connection.serverEdit.setEnabled(false);
					Client.setFixedApn(false);
					Client.resetAuthServer();
					SettingConnection.pendingFlag = false;
				}
				break;
			// Case 2 handles the server like case 1 outside fixed mode, but it keeps the account
			// field editable and sets pendingFlag.
			case 2:
				connection.saveServerUrl();
				connection.serverEdit.setText("QuadeTec");
				connection.serverEdit.setEnabled(false);
				connection.accountEdit.setEnabled(true);
				Client.setFixedApn(false);
				Client.resetAuthServer();
				SettingConnection.pendingFlag = true;
				break;
		}
		SharedPreferences sp = connection.getSharedPreferences(
				"Preference_apn", Context.MODE_PRIVATE);
		// Every index is stored, including one that matches no case; picking 2 commits "2".
		String apn = String.valueOf(which);
		sp.edit().putString("apn", apn).commit();
	}
}
