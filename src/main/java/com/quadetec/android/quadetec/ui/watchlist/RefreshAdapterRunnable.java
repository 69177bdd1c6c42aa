/*
 * Hands an alert-thread restart to the UI thread only while the plan's activeFlag equals 1; at any
 * other value the run does nothing.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class RefreshAdapterRunnable implements Runnable {
    final com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlan plan;

    RefreshAdapterRunnable(com.quadetec.android.quadetec.ui.watchlist.Q98_ActionPlan act) {
        this.plan = act;
    }

    @Override
    public void run() {
        if (plan.activeFlag == 1) {
            plan.runOnUiThread(new RefreshAdapterInnerRunnable(this));
        }
    }
}
