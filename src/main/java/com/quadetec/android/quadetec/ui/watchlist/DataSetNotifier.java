/*
 * Runnable that, when run, tells the static WatchListScreen.listAdapter its data changed so its
 * rows redraw.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class DataSetNotifier implements Runnable {
    DataSetNotifier(WatchListAdapter owner) {
        adapter = owner;
    }

    @Override
    public void run() {
        WatchListScreen.listAdapter.notifyDataSetChanged();
    }

    final WatchListAdapter adapter;
}
