/*
 * Sets the broker's valueMode to Amount on each click, without redrawing anything itself.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

/**
 * Counts the broker list in amounts.
 */
class AmountClickListener implements View.OnClickListener {
    final FundamentalBroker broker;

    AmountClickListener(FundamentalBroker broker) {
        this.broker = broker;
    }

    public void onClick(View v) {
        broker.valueMode = OrderQuantityType.Amount;
    }
}
