/*
 * On each click, sets the shared broker's tradeMode to InventoryType.Trade; nothing is redrawn
 * here, so code that reads tradeMode must pick the change up.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

/**
 * Shows the traded quantities.
 */
class TradeClickListener implements View.OnClickListener {
    final FundamentalBroker broker;

    TradeClickListener(FundamentalBroker broker) {
        this.broker = broker;
    }

    public void onClick(View v) {
        broker.tradeMode = InventoryType.Trade;
    }
}
