/*
 * Closes the panel's wait dialog; DataWaitRunnable posts it to the UI thread when the dialog was
 * already closed during the wait.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

class CancelDialogRunnable implements Runnable {
    final DataWaitRunnable waiter;

    CancelDialogRunnable(DataWaitRunnable waiter) {
        this.waiter = waiter;
    }

    public void run() {
        this.waiter.panel.waitDialog.cancel();
    }
}
