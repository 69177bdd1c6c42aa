/*
 * Passes refreshFlag to the name adapter's setNoMarquee, then gives both adapters the page's
 * portfolioStocks list so the name column and data columns show the same rows.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class RefreshAdaptersFlaggedTask implements Runnable {
	
	 private final boolean refreshFlag;
		final WatchlistPage activity;

	    RefreshAdaptersFlaggedTask(WatchlistPage page, boolean refreshFlag) {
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
