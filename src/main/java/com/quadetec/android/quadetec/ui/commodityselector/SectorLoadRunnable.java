package com.quadetec.android.quadetec.ui.commodityselector;

import android.os.Looper;

import com.quadetec.android.quadetec.data.stock.Sector;

/**
 * Loads the sectors off the UI thread, then shows the portfolio names and the sector groups.
 */
class SectorLoadRunnable implements Runnable {
	final ManagePortfolio_add_q98k owner;

	SectorLoadRunnable(ManagePortfolio_add_q98k owner) {
		this.owner = owner;
	}

	public void run() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			owner.refreshPortfolioNames();
			owner.toggleSearchMode();
			owner.refreshList();
		} else {
			if (Sector.sectorsById == null) {
				Sector.initialize();
			}
			owner.runOnUiThread(this);
		}
	}
}
