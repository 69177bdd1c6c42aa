package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

/**
 * Moves to the next page of rows.
 */
class NextClickListener implements View.OnClickListener {
    final FundamentalBroker broker;

    NextClickListener(FundamentalBroker broker) {
        this.broker = broker;
    }

    public void onClick(View v) {
        broker.pageNumber++;
    }
}
