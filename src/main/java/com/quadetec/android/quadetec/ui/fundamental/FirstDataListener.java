/*
 * Checks each event's entry against broker.quoteSource by reference and, on a match, hands a
 * BrokerRowsRunnable to the broker view; the data type is ignored.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;

/**
 * Redraws the current page when data of the shown stock arrive.
 */
class FirstDataListener implements EventListener {
    final FundamentalBroker broker;

    FirstDataListener(FundamentalBroker broker) {
        this.broker = broker;
    }

    public void onEvent(StockEntry stock, DataType type) {
        if (stock == broker.quoteSource) {
            // View.post queues the runnable on the UI thread, so the redraw runs there rather than
            // on the calling thread.
            broker.post(new BrokerRowsRunnable(broker));
        }
    }
}
