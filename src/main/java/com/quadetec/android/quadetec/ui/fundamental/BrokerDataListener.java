/*
 * Implements QuoteListener with an empty onQuote, so quotes delivered to it change nothing; the
 * FundamentalBroker it stores is not read inside this class.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

/**
 * A QuoteListener that does nothing.
 */
class BrokerDataListener implements QuoteListener {
    
    final FundamentalBroker broker;
    BrokerDataListener(FundamentalBroker b) {
        broker = b;
    }

    @Override
    public void onQuote(StockEntry entry) { }
    
}
