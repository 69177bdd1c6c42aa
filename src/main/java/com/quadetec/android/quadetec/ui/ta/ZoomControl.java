package com.quadetec.android.quadetec.ui.ta;

/**
 * The zoom lock of the chart tab: while it is on, zoom steps keep the bar width. Leaving the chart
 * releases it, except in the gain charts, which keep their zoom.
 */
class ZoomControl {
    static boolean isEnabled() {
        return ChartActionPanel.lockBarWidth || ChartActionPanel.zoomLocked;
    }

    static void release() {
        ChartActionPanel.lockBarWidth = false;
        ChartActionPanel.zoomLocked = false;
        ChartActionPanel.zooming = false;
    }
}
