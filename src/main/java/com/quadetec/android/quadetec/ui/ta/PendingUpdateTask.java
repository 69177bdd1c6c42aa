package com.quadetec.android.quadetec.ui.ta;

/**
 * Reloads the chart's data (bars, sub-chart tables, quote) for the current symbol and period.
 */
class PendingUpdateTask implements Runnable {
    final ChartActionPanel host;

    PendingUpdateTask(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public void run() {
        host.reloadAll();
    }
}
