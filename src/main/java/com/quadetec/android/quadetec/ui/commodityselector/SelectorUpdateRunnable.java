package com.quadetec.android.quadetec.ui.commodityselector;

/**
 * Redraws the selector's watchlist count and commodity grid.
 */
class SelectorUpdateRunnable implements Runnable {
	final Commodityselector_q98 screen;

	SelectorUpdateRunnable(Commodityselector_q98 screen) {
		this.screen = screen;
	}

	public void run() {
		screen.updateCountText();
		screen.commodityAdapter.notifyDataSetChanged();
	}
}
