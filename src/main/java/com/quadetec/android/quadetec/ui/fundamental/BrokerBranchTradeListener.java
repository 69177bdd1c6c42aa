/*
 * Bridges a data refresh to the UI: refresh() posts a BranchTradeUpdateTask on
 * AnalysisConfig.activity only while that activity exists and TabFragment shows main tab 3, sub
 * tab 6, so updates for other screens are dropped.
 */
package com.quadetec.android.quadetec.ui.fundamental;

class BrokerBranchTradeListener implements com.quadetec.android.quadetec.data.finance.Refreshable {
    final FundamentalBroker broker;
    
    BrokerBranchTradeListener(FundamentalBroker broker) {
        this.broker = broker;
    }
    
    @Override
    public void refresh() {
        if ((com.quadetec.android.quadetec.ui.fundamental.AnalysisConfig.activity != null) && (com.quadetec.android.quadetec.ui.fragment.TabFragment.mainTab == 3) && (com.quadetec.android.quadetec.ui.fragment.TabFragment.subTab == 6)) {
            android.util.Log.e("BrokerDebug", "BrokerBranchTradeUpdateListener onUpdate");
            com.quadetec.android.quadetec.ui.fundamental.AnalysisConfig.activity.runOnUiThread(new BranchTradeUpdateTask(this));
        }
    }
}
