package com.quadetec.android.quadetec.ui.watchlist;

import java.util.TimerTask;

/**
 * Timer job that recomputes the action plan states on the timer's own thread, then sends message 0
 * to messageHandler for the follow-up work.
 */
class RefreshTimerTask extends TimerTask {

    RefreshTimerTask(Q98_ActionPlanActivity q98_actionplanactivity) {
        super();
        activity = q98_actionplanactivity;
    }

    @Override
    public void run() {

        activity.refreshStates();

        activity.messageHandler.sendEmptyMessage(0);
    }

    final Q98_ActionPlanActivity activity;
}
