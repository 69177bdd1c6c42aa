package com.quadetec.android.quadetec.ui.watchlist;

/**
 * The refresh of the old watchlist: reloads the quotes of its pages while the watchlist is on its
 * screen, again every ten seconds (PortfolioActivity runs it first from onResume, before its
 * fragment resumes).
 */
class ActionListener implements Runnable {
	public void run() {
		if (WatchlistState.current != null && WatchlistState.current.isAdded()) {
			WatchlistState.current.updateContent();
			PortfolioActivity.handler.postDelayed(this, 10000L);
		}
	}
}
