/*
 * Forwards each quote notification directly to QuoteData.publish for the given entry.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.company.StockEntry;

class SecurityRefreshHandler implements QuoteListener {
    @Override
    public void onQuote(StockEntry entry) {
        QuoteData.publish(entry);
    }
}
