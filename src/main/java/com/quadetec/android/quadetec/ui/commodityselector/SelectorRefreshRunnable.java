package com.quadetec.android.quadetec.ui.commodityselector;

/**
 * Shows the selector's sectors and commodities again after new data arrived.
 */
class SelectorRefreshRunnable implements Runnable {
	final Commodityselector_q98 screen;

	SelectorRefreshRunnable(Commodityselector_q98 screen) {
		this.screen = screen;
	}

	public void run() {
		screen.forceRefresh = true;
		screen.updateViewVisibility();
	}
}
