/*
 * Runnable that updates the compare-row layout of the panel's static main chart, which must be set
 * when it runs.
 */
package com.quadetec.android.quadetec.ui.ta;

class CompareRowRefreshRunnable implements Runnable {
    final ChartActionPanel host;

    CompareRowRefreshRunnable(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public void run() {
        ChartActionPanel.mainChart.updateCompareRowLayout();
    }
}
