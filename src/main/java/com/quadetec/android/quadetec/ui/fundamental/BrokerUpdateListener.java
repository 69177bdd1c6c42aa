/*
 * Hands each data refresh to the UI thread by posting a PriceDateRefresher, built around this
 * listener, on PriceFragment.priceActivity.
 */
package com.quadetec.android.quadetec.ui.fundamental;

class BrokerUpdateListener implements com.quadetec.android.quadetec.data.finance.Refreshable {
    final FundamentalBroker broker;
    
    BrokerUpdateListener(FundamentalBroker broker) {
        this.broker = broker;
    }
    
    @Override
    public void refresh() {
        com.quadetec.android.quadetec.ui.fundamental.PriceFragment.priceActivity.runOnUiThread(new PriceDateRefresher(this));
    }
}
