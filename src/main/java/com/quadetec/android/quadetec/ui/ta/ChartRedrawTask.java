package com.quadetec.android.quadetec.ui.ta;

/**
 * Reloads the three sub charts and turns zoom mode back on unless the chart is frozen. Outside the
 * China market it also recomputes signals and lays out the main chart.
 */
class ChartRedrawTask implements Runnable {
    final PageHost host;

    ChartRedrawTask(PageHost pageHost) {
        this.host = pageHost;
    }

    @Override
    public void run() {
        PageHost.subChart1.reloadData();
        PageHost.subChart2.reloadData();
        PageHost.subChart0.reloadData();
        if (!PageHost.chartFrozen) {
            PageHost.mainChart.setZoomMode(true);
        }
        if (!this.host.isChinaMarket()) {
            PageHost.mainChart.computeSignals();
            PageHost.mainChart.requestLayout();
        }
    }
}
