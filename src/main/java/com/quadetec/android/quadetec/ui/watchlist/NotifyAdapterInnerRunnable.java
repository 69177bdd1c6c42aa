/*
 * Tells the plan's list adapter that its data changed; NotifyAdapterRunnable hands it to
 * runOnUiThread.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class NotifyAdapterInnerRunnable implements Runnable {
    final NotifyAdapterRunnable outer;

    NotifyAdapterInnerRunnable(NotifyAdapterRunnable r) { this.outer = r; }

    @Override
    public void run() {
        outer.plan.listAdapter.notifyDataSetChanged();
    }
}
