package com.quadetec.android.quadetec.ui.trend;

import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.cache.DataListener;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.company.StockEntry;

class EodTradeListener implements DataListener {

    final TrendEodActionActivity activity;

    EodTradeListener(TrendEodActionActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onDataReceived(StockEntry stock) {

        // Only symbols the activity tracks count, once their daily bars are in (the cache also
        // tells at once, before the bars arrive); quotes for any other symbol are ignored.
        if (activity.symbols.contains(stock.getKey()) && !stock.quote.getBars(Period.DAILY).isEmpty()) {
            ScreenerDb.updateAlertDate(stock.getKey());
            if (activity.selectedSymbols.contains(stock)) {
                activity.selectedSymbols.remove(stock);
                // Once the last selected symbol has reported, the listener is detached first so
                // later quotes cannot start the threads again.
                if (activity.selectedSymbols.size() < 1) {
                    QuoteCache.setListener((DataListener) null);

                    activity.startThreads();

                    activity.refreshThread.run();
                }
            }
        }
    }
}
