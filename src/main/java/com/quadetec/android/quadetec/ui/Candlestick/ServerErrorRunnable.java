/*
 * Runs on the UI thread after DataWaitRunnable finds the wait dialog still open; it closes the
 * dialog, then shows a toast with the localized server-error text.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.R;

class ServerErrorRunnable implements Runnable {
    final DataWaitRunnable waiter;

    ServerErrorRunnable(DataWaitRunnable waiter) {
        this.waiter = waiter;
    }

    public void run() {
        this.waiter.panel.waitDialog.cancel();
        ToastUtil.show(this.waiter.panel.activity, this.waiter.panel.activity.getResources().getString(R.string.server_respond_error));
    }
}
