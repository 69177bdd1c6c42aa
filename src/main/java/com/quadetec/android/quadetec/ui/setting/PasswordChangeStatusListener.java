package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.StatusListener;

/**
 * Receives the server's answer to a password change: 0 accepts the new password, which is then
 * stored; anything else leaves the old one.
 */
class PasswordChangeStatusListener implements StatusListener {
	final PasswordChangeClickListener parent;

	PasswordChangeStatusListener(PasswordChangeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onStatusChanged(int status) {
		Client.setStatusListener(null);
		parent.connection.runOnUiThread(new PasswordChangeResultRunnable(this, status));
	}
}
