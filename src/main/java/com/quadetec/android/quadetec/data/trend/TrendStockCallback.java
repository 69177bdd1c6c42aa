package com.quadetec.android.quadetec.data.trend;

import android.util.Log;

import com.quadetec.android.quadetec.data.cache.DataListener;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerAlertItem;

/**
 * Receives loaded bar data for each stock requested by TrendScreener.start.
 */
class TrendStockCallback implements DataListener {
	private final Period period;
	private final int limit;
	
	TrendStockCallback(final Period period, final int limit){
		this.period = period;
		this.limit = limit;
	}
	
	@Override
	public void onDataReceived(StockEntry stock) {
		// Data for stocks outside the current scan is ignored, and so is the cache's notice that
		// comes before the bars.
		if(TrendScreener.containsStock(stock) && !stock.quote.getBars(period).isEmpty()){
			ScreenerAlertItem item = TrendScreener.findItem(stock.getKey());
			if (item != null)
				TrendScreener.evaluateStock(period,stock, item, limit);
			//	check finish when finish notify
			if(TrendScreener.allItemsDone()){
				// The listener is cleared before reporting, so later data is not evaluated again
				// after finish.
				QuoteCache.setListener(null);
				TrendScreener.notifyFinished();
				Log.d("CAM", "update finish");
			}
			
		}
	}
}
