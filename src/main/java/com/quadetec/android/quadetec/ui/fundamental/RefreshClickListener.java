/*
 * Requests fresh profile data from DataDispatcher using the broker's current source, period, day
 * count and side, then rebuilds the view from createPage(8, 0); a null page leaves it empty.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.data.finance.DataDispatcher;

class RefreshClickListener implements View.OnClickListener {
    final FundamentalBroker broker;

    RefreshClickListener(FundamentalBroker paramFundamentalBroker) {
        broker = paramFundamentalBroker;
    }

    @Override
    public void onClick(View paramView) {
        DataDispatcher.requestProfile(broker.quoteSource, FundamentalBroker.periodType, broker.selectedDayCount, broker.orderSide);
        broker.removeAllViews();
        if (broker.createPage(8, 0) != null)
            broker.addView(broker.createPage(8, 0));
    }
}
