/*
 * Worker started by a bt_more click. It always loads symbols with mode 1, whatever tab is stored,
 * then redraws, recomputes states and sends message 0 to messageHandler.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class ShortTermLoadTask
    implements Runnable {

    ShortTermLoadTask(ActionPlanButtonListener actionplanbuttonlistener) {
        listener = actionplanbuttonlistener;
    }

    @Override
    public void run() {
        listener.activity.loadSymbols(1);
        listener.activity.refreshUi();
        listener.activity.refreshStates();
        listener.activity.messageHandler.sendEmptyMessage(0);
    }

    final ActionPlanButtonListener listener;
}
