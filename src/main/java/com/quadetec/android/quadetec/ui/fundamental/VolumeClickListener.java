/*
 * On each click, sets the shared broker's valueMode to OrderQuantityType.Share; nothing is redrawn
 * here, so code that reads valueMode must pick the change up.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

/**
 * Counts the broker list in shares.
 */
class VolumeClickListener implements View.OnClickListener {
    final FundamentalBroker broker;

    VolumeClickListener(FundamentalBroker broker) {
        this.broker = broker;
    }

    public void onClick(View v) {
        broker.valueMode = OrderQuantityType.Share;
    }
}
