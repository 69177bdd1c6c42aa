/*
 * Updates the broker screen on the UI thread once its data has loaded: it refreshes the labels,
 * clears the broker's isActive flag, tells the list adapter for the current view mode to rebind,
 * and, when the date range changed, rewrites the date button text. It reads static range state
 * from FundamentalBroker and BrokerBranchTrade.
 */
package com.quadetec.android.quadetec.ui.fundamental;

class BrokerDateUpdateTask implements java.lang.Runnable {
    final FundamentalBrokerCallback callback;
    
    BrokerDateUpdateTask(FundamentalBrokerCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        callback.broker.updateLabels();
        // Reset to false only once the labels reflect the new data.
        callback.broker.isActive = false;
        // Only the adapter for the active view mode, 1, 2 or 3, is notified; any other mode value
        // leaves every list untouched.
        if (FundamentalBroker.viewMode == 1) {
            callback.broker.branchRankAdapter.notifyDataSetChanged();
        } else if (FundamentalBroker.viewMode == 2) {
            callback.broker.branchRankAdapterTwo.notifyDataSetChanged();
        } else if (FundamentalBroker.viewMode == 3) {
            callback.broker.branchRankAdapterThree.notifyDataSetChanged();
        }
        // The button text changes only when isDateChanged is set; this task reads the flag but
        // never clears it.
        if (callback.broker.isDateChanged) {
            // A period amount of zero formats branchCodeA and branchCodeB as the start and end of
            // the range, showing one YYYY_MM_DD2 date when they are equal and start - end
            // otherwise.
            if (FundamentalBroker.periodType.getAmount() == 0) {
                if (FundamentalBroker.branchCodeA == FundamentalBroker.branchCodeB) callback.broker.branchDateButton.setText(com.quadetec.android.quadetec.data.format.PriceFormatter.formatDate(FundamentalBroker.branchCodeA, com.quadetec.android.quadetec.Quadetec.isTrend() ? com.quadetec.android.quadetec.data.format.DateField.Y_M_D : com.quadetec.android.quadetec.data.format.DateField.YYYY_MM_DD2)); else callback.broker.branchDateButton.setText(new StringBuilder(String.valueOf(com.quadetec.android.quadetec.data.format.PriceFormatter.formatDate(FundamentalBroker.branchCodeA, com.quadetec.android.quadetec.Quadetec.isTrend() ? com.quadetec.android.quadetec.data.format.DateField.Y_M_D : com.quadetec.android.quadetec.data.format.DateField.YYYY_MM_DD))).append(" - ").append(com.quadetec.android.quadetec.data.format.PriceFormatter.formatDate(FundamentalBroker.branchCodeB, com.quadetec.android.quadetec.Quadetec.isTrend() ? com.quadetec.android.quadetec.data.format.DateField.Y_M_D : com.quadetec.android.quadetec.data.format.DateField.YYYY_MM_DD)).toString());
            } else {
                // Other amounts use BrokerBranchTrade's start and end dates; here a single day is
                // formatted with YYYY_MM_DD rather than YYYY_MM_DD2, and isTrend switches every
                // date to Y_M_D.
                if (com.quadetec.android.quadetec.data.finance.BrokerBranchTrade.getStartDate() != com.quadetec.android.quadetec.data.finance.BrokerBranchTrade.getEndDate()) callback.broker.branchDateButton.setText(new StringBuilder(String.valueOf(com.quadetec.android.quadetec.data.format.PriceFormatter.formatDate(com.quadetec.android.quadetec.data.finance.BrokerBranchTrade.getStartDate(), com.quadetec.android.quadetec.Quadetec.isTrend() ? com.quadetec.android.quadetec.data.format.DateField.Y_M_D : com.quadetec.android.quadetec.data.format.DateField.YYYY_MM_DD))).append(" - ").append(com.quadetec.android.quadetec.data.format.PriceFormatter.formatDate(com.quadetec.android.quadetec.data.finance.BrokerBranchTrade.getEndDate(), com.quadetec.android.quadetec.Quadetec.isTrend() ? com.quadetec.android.quadetec.data.format.DateField.Y_M_D : com.quadetec.android.quadetec.data.format.DateField.YYYY_MM_DD)).toString()); else callback.broker.branchDateButton.setText(com.quadetec.android.quadetec.data.format.PriceFormatter.formatDate(com.quadetec.android.quadetec.data.finance.BrokerBranchTrade.getStartDate(), com.quadetec.android.quadetec.Quadetec.isTrend() ? com.quadetec.android.quadetec.data.format.DateField.Y_M_D : com.quadetec.android.quadetec.data.format.DateField.YYYY_MM_DD));
            }
        }
    }
}
