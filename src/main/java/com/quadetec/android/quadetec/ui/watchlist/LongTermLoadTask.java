package com.quadetec.android.quadetec.ui.watchlist;

class LongTermLoadTask
    implements Runnable {

    LongTermLoadTask(ActionPlanButtonListener actionplanbuttonlistener) {
        listener = actionplanbuttonlistener;
    }

    @Override
    public void run() {
        // Always uses mode 2, whatever isShortOrLong() returns; the order is the same as the mode
        // 1 task.
        Q98_ActionPlanActivity.access$1200(listener.activity, 2);
        listener.activity.reloadList();
        listener.activity.refreshData();
        listener.activity.uiHandler.sendEmptyMessage(0);
    }

    final ActionPlanButtonListener listener;
}
