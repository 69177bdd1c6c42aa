package com.quadetec.android.quadetec.ui.ta;

/**
 * Posted when a pinch ends: clears the pinch flag, so single-finger touches reach the chart again.
 */
class ResetFlagRunnable implements Runnable {
    final TaZoomView view;

    ResetFlagRunnable(TaZoomView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ChartActionPanel.flagU = false;
    }
}
