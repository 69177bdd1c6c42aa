/*
 * Runs on the UI thread and posts ClearStockTextRunnable on a new Handler, so the panels'
 * second-stock text is cleared 500 ms later.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.os.Handler;

class PostDelayedRunner implements Runnable {
    final CommodityselectorLauncher launcher;

    PostDelayedRunner(CommodityselectorLauncher launcher2) {
        this.launcher = launcher2;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new ClearStockTextRunnable(this), 500);
    }
}
