package com.quadetec.android.quadetec.ui.ta;

/**
 * Runnable that turns a pending long press into a drag with the crosshair.
 */
class TouchEnableTask implements Runnable {
    final ChartActionPanel owner;

    TouchEnableTask(ChartActionPanel panel) {
        owner = panel;
    }

    @Override
    public void run() {
        // Acts only while touch is not blocked and a long press is still pending, and clears the
        // pending flag so the same press is handled once.
        if (!ChartActionPanel.touchBlocked && owner.longPressPending) {
            owner.longPressPending = false;
            owner.dragging = true;
            owner.ensureCrossInfoView();
            if (!ChartActionPanel.touchBlocked) {
                ChartActionPanel.mainChart.setZoomMode(true);
            }
            // If a marker was touched, the crosshair stays where it is; otherwise it jumps to the
            // stored x. The marker flag is reset either way.
            if (!owner.markerTouched) {
                ChartActionPanel.crossInfoView.moveToX(owner.crossPosition[0]);
            }
            owner.markerTouched = false;
            // Stops the scroll view from taking over the touch, so later moves drive the crosshair
            // instead of scrolling.
            ChartActionPanel.chartScrollView.requestDisallowInterceptTouchEvent(true);
        }
    }
}
