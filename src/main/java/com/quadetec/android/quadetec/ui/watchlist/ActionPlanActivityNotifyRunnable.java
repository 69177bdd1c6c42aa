/*
 * Runnable that tells the activity's adapter its data changed, so the list rebinds its rows.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class ActionPlanActivityNotifyRunnable implements Runnable {
    final Q98_ActionPlanActivity activity;

    ActionPlanActivityNotifyRunnable(Q98_ActionPlanActivity host) {
        activity = host;
    }

    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
