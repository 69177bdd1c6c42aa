/*
 * On each click sets the broker's tradeMode to InventoryType.Owner; it triggers no redraw itself.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

/**
 * Shows the held quantities.
 */
class HoldingClickListener implements View.OnClickListener {
    final FundamentalBroker broker;

    HoldingClickListener(FundamentalBroker broker) {
        this.broker = broker;
    }

    public void onClick(View v) {
        broker.tradeMode = InventoryType.Owner;
    }
}
