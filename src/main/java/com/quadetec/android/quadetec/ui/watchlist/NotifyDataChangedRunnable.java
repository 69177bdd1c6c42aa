/*
 * Tells both list adapters that their data changed; QuoteUpdateRunnable runs it inside a task
 * posted with runOnUiThread.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class NotifyDataChangedRunnable implements Runnable {

	final WatchlistPage activity;


    NotifyDataChangedRunnable(WatchlistPage page) {
        this.activity = page;
    }

    @Override
    public void run() {
    	activity.mainAdapter.notifyDataSetChanged();
        activity.nameAdapter.notifyDataSetChanged();
    }
}
