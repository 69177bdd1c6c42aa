/*
 * Turns the trend-line chart off and marks both eraser buttons unselected.
 */
package com.quadetec.android.quadetec.ui.ta;

class ResetSelectionTask implements Runnable {
    final ChartActionPanel host;

    ResetSelectionTask(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void run() {
        trendlinechart.chartEnabled = false;
        ChartActionPanel.eraserButtonTrend.setSelected(false);
        this.host.eraserButtonSmall.setSelected(false);
    }
}
