/*
 * Runnable that updates the static main chart's compare-row layout; ScrollWidthUpdater posts it
 * with a 500 ms delay.
 */
package com.quadetec.android.quadetec.ui.ta;

class DelayedRefresh implements Runnable {
    final ScrollWidthUpdater host;

    DelayedRefresh(ScrollWidthUpdater updater) {
        host = updater;
    }

    @Override
    public void run() {
        ChartActionPanel.mainChart.updateCompareRowLayout();
    }
}
