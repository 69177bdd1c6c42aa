/*
 * Turns the trend-line chart off, then updates the small eraser button and tool transparency to
 * match and closes the host's active dialog.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.DialogInterface;

class ClearTrendlineClickListener implements DialogInterface.OnClickListener {
    final ChartActionPanel host;

    ClearTrendlineClickListener(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        trendlinechart.chartEnabled = false;
        // Both UI updates read chartEnabled after it was set to false, so they always show the off
        // state.
        this.host.eraserButtonSmall.setSelected(trendlinechart.chartEnabled);
        this.host.setToolAlpha(trendlinechart.chartEnabled);
        this.host.activeDialog.dismiss();
    }
}
