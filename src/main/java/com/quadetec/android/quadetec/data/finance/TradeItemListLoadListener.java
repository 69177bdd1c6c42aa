/*
 * Quote listener that ignores the stock and asks its TradeItemListBase to send its request.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

class TradeItemListLoadListener implements QuoteListener {
    final TradeItemListBase owner;

    TradeItemListLoadListener(TradeItemListBase tradeItemListBase) {
        owner = tradeItemListBase;
    }

    public void onQuote(StockEntry stockEntry) {
        owner.sendRequest();
    }
}
