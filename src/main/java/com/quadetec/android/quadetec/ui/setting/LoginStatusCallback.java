/*
 * Refresh hook registered by ServerModeClickListener; it posts a LogonStatusRunnable to the UI
 * thread, which shows the logged-on text.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.Refreshable;

class LoginStatusCallback implements Refreshable {
	final ServerModeClickListener parent;

	LoginStatusCallback(ServerModeClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void refresh() {
		parent.connection.runOnUiThread(new LogonStatusRunnable(this));
	}
}
