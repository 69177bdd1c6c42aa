/*
 * On click, refreshes the shared trend-line chart and turns off trend-line delete mode.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class ClearLinesClickListener implements DialogInterface.OnClickListener {
    final ChartActionPanel host;

    ClearLinesClickListener(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The refresh runs before deleteMode is cleared, so it still sees deleteMode as set.
        ChartActionPanel.trendLineChart.refresh();
        trendlinechart.deleteMode = false;
    }
}
