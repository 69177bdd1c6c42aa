/*
 * Runnable that calls applyOrientation on the host panel, so callers can defer that call.
 */
package com.quadetec.android.quadetec.ui.ta;

class DeferredRedraw implements Runnable {
    final ChartActionPanel host;

    DeferredRedraw(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public void run() {
        host.applyOrientation();
    }
}
