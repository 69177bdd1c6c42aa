package com.quadetec.android.quadetec.ui.commodityselector;

/**
 * Shows the selector's sectors and commodities again after new data arrived.
 */
class RefreshRunnable implements Runnable {
	final Commodityselector_q98 screen;

	RefreshRunnable(Commodityselector_q98 screen) {
		this.screen = screen;
	}

	public void run() {
		screen.forceRefresh = true;
		screen.updateViewVisibility();
	}
}
