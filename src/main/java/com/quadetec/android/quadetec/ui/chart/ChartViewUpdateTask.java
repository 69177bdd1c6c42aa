/*
 * Runnable that calls the chart view's update listener with the view itself; when no listener is
 * set, it does nothing.
 */
package com.quadetec.android.quadetec.ui.chart;

class ChartViewUpdateTask implements Runnable {
    final ChartView chartView;

    ChartViewUpdateTask(final ChartView owner) {
        this.chartView = owner;
    }

    @Override
    public void run() {
        if (this.chartView.updateListener != null) {
            this.chartView.updateListener.onChartViewUpdated(this.chartView);
        }
    }
}
