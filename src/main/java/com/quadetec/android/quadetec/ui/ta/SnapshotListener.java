package com.quadetec.android.quadetec.ui.ta;

import android.util.Log;

import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.tick.QuoteListener;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

/**
 * Quote listener. When a stock quote arrives it loads the bars the chart needs into QuoteCache and
 * then hands the stock to the panel. Daily bars are loaded first when the panel's period is
 * neither daily nor minute, then the current period. Daily bars are loaded once more when the tab
 * uses the daily chart. onStockSelected runs last, after all these loads have been started.
 */
class SnapshotListener implements QuoteListener {
    final ChartActionPanel owner;

    SnapshotListener(ChartActionPanel panel) {
        owner = panel;
    }

    @Override
    public void onQuote(StockEntry stock) {
        Log.e("morgan", "mSnapshotListener");
        if (!ChartActionPanel.period.isDaily() && !ChartActionPanel.period.isMinute())
            QuoteCache.loadOne(Period.DAILY, stock);
        QuoteCache.loadOne(ChartActionPanel.period, stock);
        if (TabFragment.useDailyChart) {
            QuoteCache.loadOne(Period.DAILY, stock);
        }
        owner.onStockSelected(stock);
    }
}
