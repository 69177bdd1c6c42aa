/*
 * List item listener that finishes the activity held in broker.context on any tap, whatever the
 * position or id; that context must be an Activity or the cast fails.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class FinishOnItemClickListener implements AdapterView.OnItemClickListener {
    final FundamentalBroker broker;

    FinishOnItemClickListener(FundamentalBroker paramFundamentalBroker) {
        broker = paramFundamentalBroker;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        ((Activity) broker.context).finish();
    }
}
