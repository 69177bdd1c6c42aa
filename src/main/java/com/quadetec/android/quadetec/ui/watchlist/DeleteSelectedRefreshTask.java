package com.quadetec.android.quadetec.ui.watchlist;

class DeleteSelectedRefreshTask
    implements Runnable {

    DeleteSelectedRefreshTask(DeleteSelectedConfirmListener deleteselectedconfirmlistener) {
        listener = deleteselectedconfirmlistener;
    }

    @Override
    public void run() {
        // Mode 1 when isShortOrLong() is true, else 2. The adapter gets the remaining symbols, and
        // the selection is emptied last.
        Q98_ActionPlanActivity.access$1200(listener.activity, listener.activity
                               .isShortOrLong() ? 1 : 2);
        listener.activity.adapter.setItems(listener.activity.getSymbols());
        listener.activity.selectedItems.clear();
    }

    final DeleteSelectedConfirmListener listener;
}
