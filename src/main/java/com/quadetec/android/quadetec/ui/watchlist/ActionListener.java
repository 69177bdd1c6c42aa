package com.quadetec.android.quadetec.ui.watchlist;

/**
 * The refresh of the old watchlist: reloads the quotes of its pages while PortfolioActivity is in
 * front, again every ten seconds.
 */
class ActionListener implements Runnable {
	public void run() {
		if (WatchlistState.current != null && WatchlistState.current.isResumed()) {
			WatchlistState.current.updateContent();
			PortfolioActivity.handler.postDelayed(this, 10000L);
		}
	}
}
