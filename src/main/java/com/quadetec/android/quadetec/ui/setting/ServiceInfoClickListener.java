/*
 * On each click, shows a dialog with the service e-mail and phone strings on two lines and a
 * single OK button.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.view.View;

import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;

/**
 * Shows how to reach the service: its e-mail address and phone number.
 */
class ServiceInfoClickListener implements View.OnClickListener {
	final SettingConnection connection;

	ServiceInfoClickListener(SettingConnection connection) {
		this.connection = connection;
	}

	@Override
	public void onClick(View v) {
		// Giving the OK button a null listener means that pressing it only closes the dialog.
		new CustomDialogBuilder(connection)
				.setMessageText(connection.getString(StringIds.connection_service_email) + "\n"
						+ connection.getString(StringIds.connection_service_phone))
				.setPositiveButton(StringIds.ok_btn, null).show();
	}
}
