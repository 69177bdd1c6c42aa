/*
 * Reloads all three sub charts, then resets zoom and scroll on the main chart unless the chart is
 * frozen or the market is China.
 */
package com.quadetec.android.quadetec.ui.ta;

class ChartRedrawTask implements Runnable {
    final ChartActionPanel host;

    ChartRedrawTask(ChartActionPanel pageHost) {
        this.host = pageHost;
    }

    @Override
    public void run() {
        ChartActionPanel.subChart1.reloadData();
        ChartActionPanel.subChart2.reloadData();
        ChartActionPanel.subChart0.reloadData();
        if (!ChartActionPanel.chartFrozen) {
            ChartActionPanel.mainChart.setZoomMode(true);
        }
        // Outside the China market the main chart scrolls back to its start and lays out again.
        if (!this.host.isChinaMarket()) {
            ChartActionPanel.mainChart.requestScrollToStart();
            ChartActionPanel.mainChart.requestLayout();
        }
    }
}
