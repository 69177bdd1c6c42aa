/*
 * CommodityCallback for the watchlist settings screen. Each update posts a DataReadyRunnable to
 * the activity, so that runnable's work runs on the UI thread whatever thread calls onUpdate.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.stock.CommodityCallback;

class DataReadyCallback implements CommodityCallback {
	final Q98_k_WatchlistSettingActivity activity;
	
	DataReadyCallback(Q98_k_WatchlistSettingActivity settingActivity) {this.activity = settingActivity;}
	
	@Override
	public void onUpdate() {activity.runOnUiThread(new DataReadyRunnable(this));}
}
