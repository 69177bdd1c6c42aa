/*
 * Removes each stock code collected in the page's addedStockCodes, then reloads the portfolio
 * stock list and the watchlist.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class DeleteItemsRunnable implements Runnable {

	private final DeleteConfirmListener listener;

	
    DeleteItemsRunnable(DeleteConfirmListener owner) {
    	listener = owner;
    }

    @Override
    public void run() {
        for (int i = 0; i < listener.activity.addedStockCodes.size(); ++i) {
            final String symbol = (String) listener.activity.addedStockCodes.get(i);
            listener.activity.removeStock(symbol);
        }
        listener.activity.getPortfolioStocks(true);
        listener.activity.reloadWatchlist();
        // Cleared only after the loop and reload, so the loop never sees the list shrink while it
        // iterates.
        listener.activity.addedStockCodes.clear();
    }
}
