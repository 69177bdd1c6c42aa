/*
 * Shows the logon string in the connection's status text when run, reaching the connection through
 * the callback's parent.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.resources.StringIds;

class LogonStatusRunnable implements Runnable {
	final LoginStatusCallback parent;

	LogonStatusRunnable(LoginStatusCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		// Both parent links must be non-null, or this throws a NullPointerException.
		parent.parent.connection.statusText.setText(StringIds.logon);
	}
}
