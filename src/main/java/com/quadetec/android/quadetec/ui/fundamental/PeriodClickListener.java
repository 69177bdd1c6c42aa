/*
 * Each click advances FundamentalBroker.periodType, a static shared by every broker, and requests
 * or redraws nothing.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.data.finance.LotSize;

/**
 * Steps the period through one, five, ten and twenty days.
 */
class PeriodClickListener implements View.OnClickListener {
    final FundamentalBroker broker;

    PeriodClickListener(FundamentalBroker broker) {
        this.broker = broker;
    }

    public void onClick(View v) {
        LotSize[] sizes = LotSize.values();
        // The modulus is one less than the count of LotSize values, so the last value is never
        // produced; with five values the cycle runs 0, 1, 2, 3, 0.
        FundamentalBroker.periodType = sizes[(FundamentalBroker.periodType.ordinal() + 1) % (sizes.length - 1)];
    }
}
