package com.quadetec.android.quadetec.data.equationscreener;

import android.content.Context;

import com.quadetec.android.quadetec.data.cache.Period;

/**
 * Screens the daily bars of every stock with a candlestick alert against its patterns, as of the
 * last trading date.
 */
class ScreenerTask implements Runnable {
	private final Context context;

	ScreenerTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		int date = ScreenerDb.getLastTradingDate();
		EquationScreenerLauncher.runScreen(context, Period.DAILY,
				ScreenerDb.buildAlertList(date, ScreenerMode.PATTERN), date);
	}
}
