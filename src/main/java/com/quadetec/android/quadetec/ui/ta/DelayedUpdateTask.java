package com.quadetec.android.quadetec.ui.ta;

/**
 * Redraws the main and sub charts from the bars already loaded.
 */
class DelayedUpdateTask implements Runnable {
    final ChartActionPanel host;

    DelayedUpdateTask(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public void run() {
        host.refreshCharts();
    }
}
