/*
 * Clears WatchlistPage.visible and logs the new value; while it is false,
 * WatchlistQuoteUpdateListener posts no quote redraws.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;

class ResetMarqueeRunnable implements Runnable {
	

    ResetMarqueeRunnable(WatchlistPage page) {
    	activity = page;
    }
	final WatchlistPage activity;

    @Override
    public void run() {
    	WatchlistPage.visible = false;
        Log.e("Sam", "isMarquee:" + WatchlistPage.visible);
    }
}
