package com.quadetec.android.quadetec.ui.ta;

/**
 * Posted on the UI thread when both trend-power colours are in use: the chart is refreshed so the
 * power lines are drawn again from its current state.
 */
class StateRefreshRunnable implements Runnable {
    final ChartActionPanel host;

    StateRefreshRunnable(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public void run() {
        host.refresh();
    }
}
