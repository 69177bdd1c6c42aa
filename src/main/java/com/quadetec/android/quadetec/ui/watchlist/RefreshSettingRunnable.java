/*
 * Calls reloadData on Q98_k_WatchlistSettingActivity, reaching the activity through the
 * StockUpdateCallback that posted this runnable.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class RefreshSettingRunnable implements Runnable {
	final StockUpdateCallback callback;
	
	RefreshSettingRunnable(StockUpdateCallback updateCallback) {this.callback = updateCallback;}
	
	public void run() {callback.activity.reloadData();}
}
