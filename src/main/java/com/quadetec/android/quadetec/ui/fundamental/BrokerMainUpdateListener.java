/*
 * Receives BarSeries data events and, for the fragment's current company, posts an
 * UpdateDateRunnable carrying the event type's ordinal onto the UI thread.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.app.Activity;
import android.util.Log;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;

class BrokerMainUpdateListener implements EventListener {
    final BrokerMainFragment fragment;

    BrokerMainUpdateListener(BrokerMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(StockEntry source, DataType type) {
        Log.d("come", "update company" + (source == fragment.company));
        Log.d("come", "OptionNumber =" + fragment.optionNumber);
        // Reference comparison, so events for any other StockEntry are dropped.
        if (source == fragment.company) {
            Log.d("come", "update pi = 0");
            Activity activity = fragment.getActivity();
            int ordinal = type.ordinal();
            // A fragment no longer attached has no activity, and the event is then discarded.
            if (activity != null) {
                activity.runOnUiThread(new UpdateDateRunnable(this,
                        ordinal));
            }
        }

    }
}
