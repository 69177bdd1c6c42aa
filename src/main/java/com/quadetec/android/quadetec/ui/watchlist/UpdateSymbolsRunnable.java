/*
 * When the page has not resumed, requests Sector data from position 0 for one more than the number
 * of portfolio stocks, passing that stock list.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.stock.Sector;

class UpdateSymbolsRunnable implements Runnable {
	
	

    UpdateSymbolsRunnable(WatchlistPage page) {
    	activity = page;
    }
	final WatchlistPage activity;

    @Override
    public void run() {
        if (!WatchlistPage.resumed) {
            Sector.requestPage(0, activity.getPortfolioStocks(false).size() + 1, activity.getPortfolioStocks(false));
        }
    }
}
