package com.quadetec.android.quadetec.ui.watchlist;

/**
 * Reloads the watchlist settings once commodity data has arrived.
 */
class DataReadyRunnable implements Runnable {
	final DataReadyCallback callback;

	DataReadyRunnable(DataReadyCallback callback) {
		this.callback = callback;
	}

	public void run() {
		callback.activity.reloadData();
	}
}
