/*
 * Handles the confirm button of the remove dialog: the symbol leaves each portfolio in
 * PortfolioManager.portfolios, loses its notify item and its condition row, and the setting
 * activity reloads its list.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.company.PortfolioManager;

/**
 * Takes the stock off every portfolio, drops its alerts and reloads the settings list.
 */
class WatchlistRemoveConfirmListener implements DialogInterface.OnClickListener {
	final Q98_k_WatchlistSettingActivity activity;
	private final String symbol;

	WatchlistRemoveConfirmListener(Q98_k_WatchlistSettingActivity activity, String symbol) {
		this.activity = activity;
		this.symbol = symbol;
	}

	public void onClick(DialogInterface dialog, int which) {
		for (PortfolioManager portfolio : PortfolioManager.portfolios) {
			portfolio.removeItem(symbol);
		}
		WiselyNotifySetting.removeNotify(symbol);
		// removeNotify leaves database rows to its caller, so the summary-table row is deleted
		// here.
		WiselyNotifySetting.conditionStore.deleteByCommodity("WatchListNotifyCondition", symbol);
		activity.reloadData();
	}
}
