/*
 * Reloads symbols for the current tab (isMoreDown true gives mode 1, false gives 2), refreshes the
 * UI and states, and then signals messageHandler with message 0.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class ActionPlanReloadTask
    implements Runnable {

    ActionPlanReloadTask(Q98_ActionPlanActivity q98_actionplanactivity) {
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
