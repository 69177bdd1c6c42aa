/*
 * Second callback registered by the footer row; each refresh posts a SignIconRunnable to the UI
 * thread to show the sign icon.
 */
package com.quadetec.android.quadetec;

class SignStatusCallback implements Refreshable {
    private final ViewHolder holder;
	final DrawerAdapter adapter;

	SignStatusCallback(DrawerAdapter adapter, ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void refresh() {
		adapter.quadetec.runOnUiThread(new SignIconRunnable(SignStatusCallback.this, holder));
	}
}
