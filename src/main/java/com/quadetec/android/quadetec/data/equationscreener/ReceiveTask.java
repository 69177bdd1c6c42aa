package com.quadetec.android.quadetec.data.equationscreener;

import android.util.Log;

import com.quadetec.android.quadetec.data.cache.DataListener;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.company.StockEntry;

/**
 * Receives the daily bars EquationScreenerLauncher.runScreen asked for, and checks each stock of
 * the screen as its bars arrive.
 */
class ReceiveTask implements DataListener {
	private final Period period;
	private final int limit;

	ReceiveTask(Period period, int limit) {
		this.period = period;
		this.limit = limit;
	}

	@Override
	public void onDataReceived(StockEntry stock) {
		// The cache also tells at once, before the bars arrive: a stock is checked once it has them.
		if (stock.quote.getBars(period).isEmpty())
			return;
		if (EquationScreenerLauncher.containsStock(stock)) {
			ScreenerAlertItem item = EquationScreenerLauncher.findItem(stock.getKey());
			if (item != null)
				EquationScreenerLauncher.checkStock(period, stock, item, limit);
			if (EquationScreenerLauncher.allChecked()) {
				QuoteCache.setListener(null);
				EquationScreenerLauncher.notifyFinish();
				Log.d("CAM", "update finish");
			}
		}
	}
}
