package com.quadetec.android.quadetec.ui.watchlist;

class ShortTermLoadTask
    implements Runnable {

    ShortTermLoadTask(ActionPlanButtonListener actionplanbuttonlistener) {
        listener = actionplanbuttonlistener;
    }

    @Override
    public void run() {
        // Always uses mode 1, whatever isShortOrLong() returns; the list reloads before data
        // refresh and the signal.
        Q98_ActionPlanActivity.access$1200(listener.activity, 1);
        listener.activity.reloadList();
        listener.activity.refreshData();
        listener.activity.uiHandler.sendEmptyMessage(0);
    }

    final ActionPlanButtonListener listener;
}
