/*
 * Runs a NotifyDataChangedRunnable on the current thread, which WatchlistQuoteUpdateListener makes
 * the UI thread.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class QuoteUpdateRunnable implements Runnable {
	

    QuoteUpdateRunnable(WatchlistQuoteUpdateListener owner) {
    	listener = owner;
    }

    @Override
    public void run() {
    	new NotifyDataChangedRunnable(listener.activity).run();
    }

	 private final WatchlistQuoteUpdateListener listener;
}
