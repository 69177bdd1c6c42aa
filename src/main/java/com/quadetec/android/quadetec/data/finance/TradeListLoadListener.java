/*
 * Quote listener that ignores the stock and calls load on its TradeListBase; subscribe registers
 * it.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

class TradeListLoadListener implements QuoteListener {
    final TradeListBase owner;

    TradeListLoadListener(TradeListBase tradeListBase) {
        owner = tradeListBase;
    }

    public void onQuote(StockEntry stockEntry) {
        owner.load();
    }
}
