/*
 * Background job that reloads symbols for the stored tab (mode 1 when isMoreDown is true,
 * otherwise 2), redraws and recomputes states, then sends message 0 to messageHandler.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class ActionPlanRecomputeTask
    implements Runnable {

    ActionPlanRecomputeTask(Q98_ActionPlanActivity q98_actionplanactivity) {
        activity = q98_actionplanactivity;
    }

    @Override
    public void run() {
        activity.loadSymbols(activity
                    .isMoreDown() ? 1 : 2);
        activity.refreshUi();
        activity.refreshStates();
        activity.messageHandler.sendEmptyMessage(0);
    }

    final Q98_ActionPlanActivity activity;
}
