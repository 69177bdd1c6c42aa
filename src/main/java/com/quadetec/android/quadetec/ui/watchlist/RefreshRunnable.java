package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.company.PortfolioManager;

/**
 * Only saves the portfolio item order; no view is refreshed here.
 */
class RefreshRunnable implements Runnable {
    final WatchlistState watchlist;

    RefreshRunnable(WatchlistState watchlist) {
        this.watchlist = watchlist;
    }

    @Override
    public void run() {
        PortfolioManager.saveItemOrder();
    }
}
