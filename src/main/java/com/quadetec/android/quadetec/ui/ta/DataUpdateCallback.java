package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.StatusListener;

/**
 * Calls onStockSelected with stockUpdateTarget only when the updated entry is the stock on screen.
 */
class DataUpdateCallback implements StatusListener {
    final ChartActionPanel host;

    DataUpdateCallback(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void onStatus(StockEntry stockEntry) {
        if (this.host.isStockShown(stockEntry)) {
            this.host.onStockSelected(this.host.stockUpdateTarget);
        }
    }
}
