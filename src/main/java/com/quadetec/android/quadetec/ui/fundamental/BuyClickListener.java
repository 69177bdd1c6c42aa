/*
 * On click, switches the shared broker object to the buy side and asks it to redraw its labels.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.data.finance.TradeSide;

/**
 * Shows the buy side of the broker list.
 */
class BuyClickListener implements View.OnClickListener {
    final FundamentalBroker broker;

    BuyClickListener(FundamentalBroker broker) {
        this.broker = broker;
    }

    public void onClick(View v) {
        broker.orderSide = TradeSide.BUY;
        // Labels are refreshed only after orderSide is set, so they read the new side.
        broker.updateLabels();
    }
}
