/*
 * Handles each BarSeries event the same way whatever its data type, redrawing the Loan_Trading
 * page with second argument 0.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;

/**
 * Redraws the margin page on the UI thread when data for the fragment's stock arrive.
 */
class FinancingUpdateListener implements EventListener {
    final FinancingFragment owner;

    FinancingUpdateListener(FinancingFragment fragment) {
        owner = fragment;
    }

    public void onEvent(StockEntry company, DataType dataType) {
        // A different StockEntry object, even for the same symbol, is ignored, and with no stored
        // activity the event is dropped.
        if (company == owner.stock && FinancingFragment.activity != null) {
            FinancingFragment.activity.runOnUiThread(new Runnable() {
                public void run() {
                    owner.broker.updateBrokerView(FundamentalCategory.Loan_Trading.ordinal(), 0);
                }
            });
        }
    }
}
