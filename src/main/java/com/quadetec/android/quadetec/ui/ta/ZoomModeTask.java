package com.quadetec.android.quadetec.ui.ta;

/**
 * Runnable that turns zoom mode on for the shared static main chart when posted or run.
 */
class ZoomModeTask implements Runnable {
    final ChartActionPanel owner;

    ZoomModeTask(ChartActionPanel panel) {
        owner = panel;
    }

    @Override
    public void run() {
        ChartActionPanel.mainChart.setZoomMode(true);
    }
}
