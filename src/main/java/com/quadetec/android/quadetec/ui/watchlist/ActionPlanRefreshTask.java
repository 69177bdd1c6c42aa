/*
 * Recomputes the activity's states without reloading any symbols, then sends empty message 0 to
 * its messageHandler.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class ActionPlanRefreshTask
    implements Runnable {

    ActionPlanRefreshTask(Q98_ActionPlanActivity q98_actionplanactivity) {
        activity = q98_actionplanactivity;
    }

    @Override
    public void run() {
        activity.refreshStates();
        activity.messageHandler.sendEmptyMessage(0);
    }

    final Q98_ActionPlanActivity activity;
}
