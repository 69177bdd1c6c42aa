/*
 * Status listener for the watchlist settings screen. Every status event, whatever StockEntry it
 * carries, makes the activity reload its data through a RefreshSettingRunnable posted to the UI
 * thread.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.StatusListener;

class StockUpdateCallback implements StatusListener {
	final Q98_k_WatchlistSettingActivity activity;

	StockUpdateCallback(Q98_k_WatchlistSettingActivity settingActivity) {this.activity = settingActivity;}
	
	@Override
	public void onStatus(StockEntry stockEntry)
	{
		activity.runOnUiThread(new RefreshSettingRunnable(this));
	}
}
