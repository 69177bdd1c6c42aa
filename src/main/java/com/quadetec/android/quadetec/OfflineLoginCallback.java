/*
 * Server listener that the title row places in Client's error slot 1. Any server info call,
 * regardless of pid, error code or index, posts an OfflineLoginRunnable to the UI thread.
 */
package com.quadetec.android.quadetec;

import com.quadetec.android.quadetec.data.client.ServerListener;

class OfflineLoginCallback implements ServerListener {
	final DrawerAdapter adapter;
    private final ViewHolder holder;

    OfflineLoginCallback(DrawerAdapter adapter, ViewHolder holder) {
		this.adapter = adapter;
    	this.holder = holder;
	}

	@Override
	public void onServerInfo(final String pid, final int errorCode, final int uniqueIdx) {
		adapter.quadetec.runOnUiThread(new OfflineLoginRunnable(OfflineLoginCallback.this, holder));
	}
}
