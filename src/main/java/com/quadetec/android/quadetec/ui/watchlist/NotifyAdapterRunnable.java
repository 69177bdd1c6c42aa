/*
 * Posts a list-adapter data refresh to the UI thread only while the plan's activeFlag equals 1; at
 * any other value nothing is posted.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class NotifyAdapterRunnable implements Runnable {
    final com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlan plan;

    NotifyAdapterRunnable(com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlan act) {
        this.plan = act;
    }

    @Override
    public void run() {
        if (plan.activeFlag == 1) {
            plan.runOnUiThread(new NotifyAdapterInnerRunnable(this));
        }
    }
}
