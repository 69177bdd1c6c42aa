/*
 * Quote listener that ignores the stock and calls sendRequest on its TradeSummaryListBase;
 * subscribe registers it for the given stock.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

class TradeSummaryListLoadListener implements QuoteListener {
    final TradeSummaryListBase owner;

    TradeSummaryListLoadListener(TradeSummaryListBase tradeSummaryListBase) {
        owner = tradeSummaryListBase;
    }

    public void onQuote(StockEntry stockEntry) {
        owner.sendRequest();
    }
}
