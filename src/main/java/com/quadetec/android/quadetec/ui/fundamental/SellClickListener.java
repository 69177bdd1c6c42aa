/*
 * Sets orderSide to SELL before calling updateLabels, so that call already sees the sell side.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.data.finance.TradeSide;

/**
 * Shows the sell side of the broker list.
 */
class SellClickListener implements View.OnClickListener {
    final FundamentalBroker broker;

    SellClickListener(FundamentalBroker broker) {
        this.broker = broker;
    }

    public void onClick(View v) {
        broker.orderSide = TradeSide.SELL;
        broker.updateLabels();
    }
}
