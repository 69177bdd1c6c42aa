/*
 * Same steps as RefreshAdaptersFlaggedTask: pass refreshFlag to the name adapter's setNoMarquee,
 * then give both adapters the page's current portfolioStocks list.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class RefreshAdaptersTask implements Runnable {

    private final boolean refreshFlag;
	final WatchlistPage activity;

    RefreshAdaptersTask(WatchlistPage page, boolean refreshFlag) {
    	activity = page;
        this.refreshFlag = refreshFlag;
    }

    @Override
    public void run() {
        activity.nameAdapter.setNoMarquee(refreshFlag);
        activity.mainAdapter.setItems(activity.portfolioStocks);
        activity.nameAdapter.setItems(activity.portfolioStocks);
    }
}
