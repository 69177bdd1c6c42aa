/*
 * Starts a refresh through the current QuoteData's refresher on any quote callback, whatever the
 * stock.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.company.StockEntry;

class RefreshListener implements QuoteListener {
    @Override
    public void onQuote(StockEntry stock) {
        QuoteData.current.refresher.startRefresh();
    }
}
