/*
 * Leaves password-change mode: it hides the OK and cancel buttons and shows the service-info
 * button. The three password labels and fields are set INVISIBLE, so they keep their layout space.
 * The fields are emptied so no earlier input remains.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.view.View;

class PasswordFieldsResetListener implements View.OnClickListener {
	final SettingConnection connection;

	PasswordFieldsResetListener(SettingConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void onClick(View v) {
		connection.okButton.setVisibility(View.GONE);
		connection.cancelButton.setVisibility(View.GONE);
		connection.serviceInfoButton.setVisibility(View.VISIBLE);
		connection.oldPwdLabel.setVisibility(View.INVISIBLE);
		connection.newPwdLabel.setVisibility(View.INVISIBLE);
		connection.recheckPwdLabel.setVisibility(View.INVISIBLE);
		connection.oldPwdEdit.setVisibility(View.INVISIBLE);
		connection.newPwdEdit.setVisibility(View.INVISIBLE);
		connection.recheckPwdEdit.setVisibility(View.INVISIBLE);
		connection.recheckPwdEdit.setText("");
		connection.newPwdEdit.setText("");
		connection.oldPwdEdit.setText("");
	}
}
