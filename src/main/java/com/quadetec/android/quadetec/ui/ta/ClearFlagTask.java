/*
 * Runnable that sets the panel's static touchBlocked flag back to false when it runs, so
 * TouchEnableTask can act again.
 */
package com.quadetec.android.quadetec.ui.ta;

class ClearFlagTask implements Runnable {
    final ChartActionPanel owner;

    ClearFlagTask(ChartActionPanel panel) {
        owner = panel;
    }

    @Override
    public void run() {
        ChartActionPanel.touchBlocked = false;
    }
}
