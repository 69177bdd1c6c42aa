/*
 * Each click passes the Broker_INOUT ordinal to broker.showPage; no data is requested here.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

/**
 * Opens the broker search grid.
 */
class SearchClickListener implements View.OnClickListener {
    final FundamentalBroker broker;

    SearchClickListener(FundamentalBroker broker) {
        this.broker = broker;
    }

    public void onClick(View v) {
        broker.showPage(FundamentalCategory.Broker_INOUT.ordinal());
    }
}
