/*
 * Runs on the UI thread once the server has answered a password change. It marks the change as
 * done, closes any showing progress dialog and shows a toast for success or failure.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.R;
import com.quadetec.android.q98.StringResources;

/**
 * Shows the outcome of a password change on the connection screen.
 */
class PasswordChangeResultRunnable implements Runnable {
	final PasswordChangeStatusListener callback;
	private final int status;

	PasswordChangeResultRunnable(PasswordChangeStatusListener callback, int status) {
		this.callback = callback;
		this.status = status;
	}

	@Override
	public void run() {
		SettingConnection connection = callback.parent.connection;
		// The flag is raised before the status is checked, so a failed change also counts as done.
		connection.passwordChangeDone = true;
		if (connection.progress != null && connection.progress.isShowing()) {
			connection.progress.dismiss();
		}
		// Status 0 means success: the new password is taken from the re-check field, trimmed,
		// saved through LoginStore and kept as the connection's default password.
		if (status == 0) {
			String password = connection.recheckPwdEdit.getText().toString().trim();
			LoginStore.savePassword(password);
			connection.defaultPasswordPublic = password;
			ToastUtil.show(connection, connection.getString(R.string.password_changed));
		} else {
			ToastUtil.show(connection, connection.getString(StringResources.LoginErrMsg_PasswordError));
		}
	}
}
