/*
 * Listener that answers each incoming quote for a stock by asking QuoteCache to send a fresh bar
 * request for it.
 */
package com.quadetec.android.quadetec.data.cache;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

class CacheRefreshListener implements QuoteListener
{
    @Override
    public void onQuote(final StockEntry stock)
    {
        QuoteCache.fetchStock(stock);
    }
}
