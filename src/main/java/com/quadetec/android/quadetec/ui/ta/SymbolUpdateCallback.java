package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.finance.EventListener;

/**
 * On any data event for the current stock, this reloads the sub charts (chartRedrawTask, on the UI
 * thread). The data type is ignored.
 */
class SymbolUpdateCallback implements EventListener {
    final ChartActionPanel host;

    SymbolUpdateCallback(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void onEvent(StockEntry stockEntry, DataType dataType) {
        if (stockEntry.equals(this.host.currentStock)) {
            this.host.runOnUi(this.host.chartRedrawTask);
        }
    }
}
