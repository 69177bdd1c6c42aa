/*
 * Tells the settings activity's listAdapter that its data changed so the list redraws. It is a
 * Runnable so it can be posted to the UI thread.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class WatchlistRefreshRunnable implements Runnable {
	final Q98_k_WatchlistSettingActivity activity;
	
	WatchlistRefreshRunnable(Q98_k_WatchlistSettingActivity settingActivity) {this.activity = settingActivity;}
	
	public void run() {activity.listAdapter.notifyDataSetChanged();}
}
