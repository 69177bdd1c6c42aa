/*
 * Opens the connection-state single-choice dialog over connNames, preselecting the state stored in
 * PreferenceStore. ServerModeClickListener, LoginSuccessRunnable and ClientErrorRunnable write
 * that state, and the pick goes to the screen's negativeClickListener.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.view.View;

import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.StringIds;

class StateChoiceClickListener implements View.OnClickListener {
	final SettingConnection connection;

	StateChoiceClickListener(SettingConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void onClick(View v) {
		int index = PreferenceStore.getInstance(connection.context).getConnectionState();
		new ListDialogBuilder(connection).showSingleChoice(
				connection.connNames,
				index,
				connection.getResources().getString(
						StringIds.settingConnection_state),
				connection.negativeClickListener);
	}
}
