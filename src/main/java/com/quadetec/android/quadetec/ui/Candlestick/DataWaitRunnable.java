/*
 * Runs in the background until the client is no longer busy, then hands the panel's wait dialog
 * back to the UI thread to be closed. A server error is reported when the dialog is still open at
 * that point.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.quadetec.data.client.Client;

class DataWaitRunnable implements Runnable {
    final CandlestickPanel panel;

    DataWaitRunnable(CandlestickPanel panel) {
        this.panel = panel;
    }

    public void run() {
        // Counts down one-second sleeps, so the wait lasts at most about 30 seconds.
        int i = 30;
        // Wait up to 30 seconds while the client is busy and the dialog is still shown
        while ((Client.isBusy()) && (i > 0) && (this.panel.waitDialog.isShowing())) {
            try {
                Thread.sleep(1000L);
                i--;
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
        // The error path runs whenever the dialog is still visible, even if the client stopped
        // being busy; it is skipped only when the dialog was closed meanwhile.
        if (this.panel.waitDialog.isShowing()) {
            this.panel.activity.runOnUiThread(new ServerErrorRunnable(this));
        } else {
            this.panel.activity.runOnUiThread(new CancelDialogRunnable(this));
        }
    }
}
