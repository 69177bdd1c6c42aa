/*
 * Resume callback registered by the footer row; each reload posts a LoginIconRunnable to the UI
 * thread to show the login icon.
 */
package com.quadetec.android.quadetec;

class LoginStatusCallback implements Reloadable {
    private final ViewHolder holder;
    final DrawerAdapter adapter;

    LoginStatusCallback(DrawerAdapter adapter, ViewHolder holder) {
		this.adapter = adapter;
    	this.holder = holder;
	}

	@Override
	public void reload() {
		adapter.quadetec.runOnUiThread(new LoginIconRunnable(LoginStatusCallback.this, holder));
	}
}
