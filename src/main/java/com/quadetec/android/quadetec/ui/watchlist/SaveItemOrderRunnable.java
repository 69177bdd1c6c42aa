/*
 * Runnable that saves the current watchlist item order through PortfolioManager.saveItemOrder.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.company.PortfolioManager;

class SaveItemOrderRunnable implements Runnable {
    final WatchlistState watchlist;

    SaveItemOrderRunnable(WatchlistState watchlist) {
        this.watchlist = watchlist;
    }

    @Override
    public void run() {
        PortfolioManager.saveItemOrder();
    }
}
