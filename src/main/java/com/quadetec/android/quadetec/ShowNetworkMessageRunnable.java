/*
 * Toasts a network message on Quadetec's current active activity; the message is dropped when no
 * activity is active.
 */
package com.quadetec.android.quadetec;

import com.quadetec.android.quadetec.ui.util.ToastUtil;

class ShowNetworkMessageRunnable implements Runnable {

    private final String message;

    ShowNetworkMessageRunnable(String message) {
        this.message = message;
    }

    public void run() {
        if (Quadetec.activeActivity != null) {
            ToastUtil.show(Quadetec.activeActivity, this.message);
        }
    }

}
