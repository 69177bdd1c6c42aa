/*
 * Server listener that the drawer footer row places in Client's error slot 1. Every server info
 * call, whatever its pid, error code or index, posts a LoginResultRunnable to the UI thread.
 */
package com.quadetec.android.quadetec;

import com.quadetec.android.quadetec.data.client.ServerListener;

class LoginResultCallback implements ServerListener {
	final DrawerAdapter adapter;
    private final ViewHolder holder;

    LoginResultCallback(DrawerAdapter adapter, ViewHolder holder) {
		this.adapter = adapter;
    	this.holder = holder;
	}

	@Override
	public void onServerInfo(final String pid, final int errorCode, final int uniqueIdx) {
		adapter.quadetec.runOnUiThread(new LoginResultRunnable(LoginResultCallback.this, holder));
	}
}
