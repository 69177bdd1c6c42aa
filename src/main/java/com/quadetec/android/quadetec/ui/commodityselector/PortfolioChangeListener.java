package com.quadetec.android.quadetec.ui.commodityselector;

import com.quadetec.android.quadetec.data.company.StringCallback;

/**
 * Redraws the selector's count and grid when a portfolio changed.
 */
class PortfolioChangeListener implements StringCallback {
	final Commodityselector_q98 screen;

	PortfolioChangeListener(Commodityselector_q98 screen) {
		this.screen = screen;
	}

	public void onSymbolChanged(String s) {
		screen.runOnUiThread(screen.updateRunnable);
	}
}
