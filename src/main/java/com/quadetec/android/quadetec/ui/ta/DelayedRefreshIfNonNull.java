/*
 * Runnable that updates the main chart's compare-row layout only when ChartActionPanel.mainChart
 * is set, and otherwise does nothing.
 */
package com.quadetec.android.quadetec.ui.ta;

class DelayedRefreshIfNonNull implements Runnable {
    final ChartActionPanel host;

    DelayedRefreshIfNonNull(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public void run() {
        if (ChartActionPanel.mainChart != null) {
            ChartActionPanel.mainChart.updateCompareRowLayout();
        }
    }
}
