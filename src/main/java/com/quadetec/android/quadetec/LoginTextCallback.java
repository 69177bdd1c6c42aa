/*
 * Resume callback registered by the title row; each reload posts a LoginTextRunnable to the UI
 * thread to reset the title text.
 */
package com.quadetec.android.quadetec;

class LoginTextCallback implements Reloadable {
	final DrawerAdapter adapter;
    private final ViewHolder holder;

    LoginTextCallback(DrawerAdapter adapter, ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void reload() {
		adapter.quadetec.runOnUiThread(new LoginTextRunnable(LoginTextCallback.this, holder));
	}
}
