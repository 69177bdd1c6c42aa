/*
 * Dialog button listener for the watchlist settings screen. Its onClick is empty, so a click has
 * no effect beyond the dialog's own handling.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class IgnoreDialogClickListener implements DialogInterface.OnClickListener {
	final Q98_k_WatchlistSettingActivity activity;
	
	IgnoreDialogClickListener(Q98_k_WatchlistSettingActivity settingActivity) {activity = settingActivity;}

	public void onClick(DialogInterface dialog, int which) {}
}
