package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.StatusListener;

/**
 * Rebuilds the bars and charts (chartRefreshTask, on the UI thread) only when the updated entry is shown.
 */
class DataUpdateCallback implements StatusListener {
    final ChartActionPanel host;

    DataUpdateCallback(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void onStatus(StockEntry stockEntry) {
        if (this.host.isStockShown(stockEntry)) {
            this.host.runOnUi(this.host.chartRefreshTask);
        }
    }
}
