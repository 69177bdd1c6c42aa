/*
 * Runnable that passes the activity's state map, read when it runs, and a flag fixed at
 * construction to the adapter's setAlertMap.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class RefreshAlertRunnable implements Runnable {
    final Q98_ActionPlanActivity activity;
    private final boolean flag;

    RefreshAlertRunnable(Q98_ActionPlanActivity host, boolean value) {
        activity = host;
        flag = value;
    }

    public void run() {
        activity.adapter.setAlertMap(activity.getStateMap(), flag);
    }
}
