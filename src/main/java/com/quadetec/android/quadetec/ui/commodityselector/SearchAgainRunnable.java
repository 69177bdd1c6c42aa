package com.quadetec.android.quadetec.ui.commodityselector;

/**
 * Runs the current search again once the server sent the commodities it asked for.
 */
class SearchAgainRunnable implements Runnable {
	final Commodityselector_q98 screen;

	SearchAgainRunnable(Commodityselector_q98 screen) {
		this.screen = screen;
	}

	public void run() {
		screen.searchTask = new CommoditySearchTask(screen, false, screen.searchText);
		screen.searchTask.execute(new String[] { screen.searchText });
	}
}
