/*
 * Second callback registered by the title row; each refresh posts a TitleUpdateRunnable to the UI
 * thread to rewrite the account title.
 */
package com.quadetec.android.quadetec;

class TitleUpdateCallback implements Refreshable {
    private final ViewHolder holder;
	final DrawerAdapter adapter;

    TitleUpdateCallback(DrawerAdapter adapter, ViewHolder holder) {
		this.adapter = adapter;
    	this.holder = holder;
	}

	@Override
	public void refresh() {
		adapter.quadetec.runOnUiThread(new TitleUpdateRunnable(TitleUpdateCallback.this, holder));
	}
}
