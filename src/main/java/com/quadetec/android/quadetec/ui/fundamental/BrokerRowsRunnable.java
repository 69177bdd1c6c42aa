package com.quadetec.android.quadetec.ui.fundamental;

/**
 * Redraws the rows of the broker's current page on the UI thread.
 */
class BrokerRowsRunnable implements Runnable {
    final FundamentalBroker broker;

    BrokerRowsRunnable(FundamentalBroker broker) {
        this.broker = broker;
    }

    public void run() {
        broker.refreshRows(broker.adapter.ordinal());
    }
}
