/*
 * Runnable that hands two flags, fixed at construction and kept in order, to the activity
 * adapter's setRemoveMode each time it runs.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class ApplyFlagsRunnable implements Runnable {
    final Q98_ActionPlanActivity activity;
    private final boolean flagOne;
    private final boolean flagTwo;

    ApplyFlagsRunnable(Q98_ActionPlanActivity host, boolean one, boolean two) {
        activity = host;
        flagOne = one;
        flagTwo = two;
    }

    public void run() {
        activity.adapter.setRemoveMode(flagOne, flagTwo);
    }
}
