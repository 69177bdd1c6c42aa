/*
 * Runs on the UI thread after a confirmed delete. It reloads symbols for the current tab and gives
 * the new list to the adapter. It empties pendingSymbols only after that, because the confirm loop
 * reads the list until it finishes.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class DeleteSelectedRefreshTask
    implements Runnable {

    DeleteSelectedRefreshTask(DeleteSelectedConfirmListener deleteselectedconfirmlistener) {
        listener = deleteselectedconfirmlistener;
    }

    @Override
    public void run() {
        listener.activity.loadSymbols(listener.activity
                               .isMoreDown() ? 1 : 2);
        listener.activity.adapter.setStocks(listener.activity.getSymbols());
        listener.activity.pendingSymbols.clear();
    }

    final DeleteSelectedConfirmListener listener;
}
