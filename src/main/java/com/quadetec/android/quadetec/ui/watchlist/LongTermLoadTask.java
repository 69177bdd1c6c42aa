/*
 * Worker started by a bt_zero click. It always loads symbols with mode 2, whatever tab is stored,
 * then redraws, recomputes states and sends message 0 to messageHandler.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class LongTermLoadTask
    implements Runnable {

    LongTermLoadTask(ActionPlanButtonListener actionplanbuttonlistener) {
        listener = actionplanbuttonlistener;
    }

    @Override
    public void run() {
        listener.activity.loadSymbols(2);
        listener.activity.refreshUi();
        listener.activity.refreshStates();
        listener.activity.messageHandler.sendEmptyMessage(0);
    }

    final ActionPlanButtonListener listener;
}
