/*
 * Redraws the watchlist when a quote update arrives for a symbol in the current portfolio.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.StatusListener;

class WatchlistQuoteUpdateListener implements StatusListener {

	 final WatchlistPage activity;

    WatchlistQuoteUpdateListener(WatchlistPage page) {
    	activity = page;
    }

    @Override
    public void onStatus(StockEntry item) {
        // Skipped while the user is touching the list or the page is not visible; otherwise the
        // redraw is posted to the UI thread.
        if (!WatchlistState.isTouching && WatchlistPage.visible && activity.getPortfolioStocks(false).contains(item.getKey())) {
            activity.runOnUiThread(new QuoteUpdateRunnable(this));
        }
    }
}
