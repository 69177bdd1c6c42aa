package com.quadetec.android.quadetec.ui.ta;

/**
 * Runnable that turns zoom mode on for the main chart if the static zoomMode flag is off, then
 * hides the crosshair info view if the panel says it is showing.
 */
class ZoomResetTask implements Runnable {
    final ChartActionPanel owner;

    ZoomResetTask(ChartActionPanel panel) {
        owner = panel;
    }

    @Override
    public void run() {
        if (!ChartActionPanel.zoomMode) {
            ChartActionPanel.mainChart.setZoomMode(true);
        }
        if (owner.isCrossShown()) {
            ChartActionPanel.crossInfoView.hide();
        }
    }
}
