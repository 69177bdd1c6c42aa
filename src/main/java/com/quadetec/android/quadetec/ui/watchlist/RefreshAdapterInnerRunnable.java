/*
 * Restarts the plan's alert thread; RefreshAdapterRunnable posts it to the UI thread.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class RefreshAdapterInnerRunnable implements Runnable {
    final RefreshAdapterRunnable outer;

    RefreshAdapterInnerRunnable(RefreshAdapterRunnable r) { this.outer = r; }

    @Override
    public void run() {
        outer.plan.startAlertThread();
    }
}
