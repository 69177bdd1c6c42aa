/*
 * Quote listener that ignores the stock and calls loadLength on its TradeListBase; unsubscribe
 * registers it.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

class TradeListChangeListener implements QuoteListener {
    final TradeListBase owner;

    TradeListChangeListener(TradeListBase tradeListBase) {
        owner = tradeListBase;
    }

    public void onQuote(StockEntry stockEntry) {
        owner.loadLength();
    }
}
