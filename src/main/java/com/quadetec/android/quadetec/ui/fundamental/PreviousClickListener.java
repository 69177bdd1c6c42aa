package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

/**
 * Moves to the previous page of rows; the first page is 1.
 */
class PreviousClickListener implements View.OnClickListener {
    final FundamentalBroker broker;

    PreviousClickListener(FundamentalBroker broker) {
        this.broker = broker;
    }

    public void onClick(View v) {
        if (broker.pageNumber > 1) {
            broker.pageNumber--;
        }
    }
}
