/*
 * Validates the old, new and recheck password fields when the change button is pressed, then shows
 * one error dialog or starts the change. The checks run in a fixed order and the first failure
 * wins: old password (only when its field is visible), empty new, empty recheck, old length, new
 * length, then equality. On success it arms the delayed check, registers a status listener, sends
 * the SHA-256 digest of the new password and shows a loading dialog.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.view.View;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.format.SecurityUtil;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.quadetec.ui.util.LoadingDialog;
import com.quadetec.android.resources.StringIds;

class PasswordChangeClickListener implements View.OnClickListener {
	final SettingConnection connection;

	PasswordChangeClickListener(SettingConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void onClick(View v) {
		// Both digests are computed even when the old field is hidden; bytesEqual compares the raw
		// SHA-256 bytes.
		byte[] storedDigest = LoginStore.loadPassword();
		byte[] enteredDigest = SecurityUtil.sha256(
				connection.oldPwdEdit.getText().toString().trim());
		// An empty old password and a wrong one both fail here and both show oldError.
		if (connection.oldPwdEdit.getVisibility() == View.VISIBLE
				&& (connection.oldPwdEdit.getText().toString().trim()
						.equals("") || !connection.bytesEqual(storedDigest, enteredDigest))) {
			new CustomDialogBuilder(connection)
					.setTitleResource(
							StringIds.settingConnection_password_oldError)
					.setPositiveButton(StringIds.ok_btn,
							new PasswordOldErrorListener(this)).show();
		} else if (connection.newPwdEdit.getText().toString().trim()
				.equals("")) {
			new CustomDialogBuilder(connection)
					.setTitleResource(
							StringIds.settingConnection_password_newNull)
					.setPositiveButton(StringIds.ok_btn,
							new PasswordNewNullListener(this)).show();
		} else if (connection.recheckPwdEdit.getText().toString().trim()
				.equals("")) {
			new CustomDialogBuilder(connection)
					.setTitleResource(
							StringIds.settingConnection_password_recheckNull)
					.setPositiveButton(StringIds.ok_btn,
							new PasswordRecheckNullListener(this)).show();
		} else if (connection.oldPwdEdit.getVisibility() == View.VISIBLE
				&& connection.isInvalidPasswordLength(connection.oldPwdEdit
						.getText().toString().trim())) {
			new CustomDialogBuilder(connection)
					.setTitleResource(
							StringIds.settingConnection_password_oldLongError)
					.setPositiveButton(StringIds.ok_btn,
							new PasswordOldErrorListener(this)).show();
		} else if (connection.isInvalidPasswordLength(connection.newPwdEdit
				.getText().toString().trim())) {
			new CustomDialogBuilder(connection)
					.setTitleResource(
							StringIds.settingConnection_password_newLongError)
					.setPositiveButton(StringIds.ok_btn,
							new PasswordNewNullListener(this)).show();
		} else if (connection.recheckPwdEdit.getText()
					.toString().trim()
					.equals(connection.newPwdEdit
							.getText().toString().trim())) {
			// passwordChangeDone is cleared before runDelayed is armed with passwordMaxLength, so
			// the delayed check sees false unless an answer arrives first.
			connection.passwordChangeDone = false;
			connection.runDelayed(connection.passwordMaxLength);
			Client.setStatusListener(new PasswordChangeStatusListener(this)); // before the request: the answer may come at once
			// The recheck text equals the new text after trim, so this sends the new password's
			// digest.
			SettingConnection.dispatchBytes(SecurityUtil
					.sha256(connection.recheckPwdEdit
							.getText().toString().trim()));
			connection.progress = LoadingDialog
					.show(connection, null, connection
								.getResources()
								.getString(StringIds.settingConnection_running));
		} else if (!connection.recheckPwdEdit
							.getText().toString()
							.equals(connection.newPwdEdit
									.getText().toString())) {
			new CustomDialogBuilder(connection)
					.setTitleResource(
							StringIds.settingConnection_password_checkDiff)
					.setPositiveButton(StringIds.ok_btn,
							new PasswordRecheckNullListener(this)).show();
		}
	}
}
