/*
 * Passes each received stock entry unchanged to QuoteData.publish.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.company.StockEntry;

class SecurityUpdateHandler implements QuoteListener {
    @Override
    public void onQuote(StockEntry entry) {
        QuoteData.publish(entry);
    }
}
