/*
 * Dialog button listener that cancels the dialog. Unlike a plain dismiss, DialogInterface.cancel
 * also fires any cancel listener set on the dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class WatchlistSettingCancelListener implements DialogInterface.OnClickListener {
	final Q98_k_WatchlistSettingActivity activity;
	
	WatchlistSettingCancelListener(Q98_k_WatchlistSettingActivity settingActivity) {activity = settingActivity;}
	
	public void onClick(DialogInterface dialog, int which) {dialog.cancel();}
}
