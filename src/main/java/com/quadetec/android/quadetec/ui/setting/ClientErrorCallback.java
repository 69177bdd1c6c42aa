/*
 * Receives server info messages and passes the code and message to a ClientErrorRunnable on the UI
 * thread, because that runnable changes views; groupIndex is not read.
 */
package com.quadetec.android.quadetec.ui.setting;

import com.quadetec.android.quadetec.data.client.ServerListener;

class ClientErrorCallback implements ServerListener {
	final SettingConnection connection;

	ClientErrorCallback(SettingConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void onServerInfo(String msg, int code, int groupIndex) {
		connection.runOnUiThread(new ClientErrorRunnable(this, code, msg));
	}
}
