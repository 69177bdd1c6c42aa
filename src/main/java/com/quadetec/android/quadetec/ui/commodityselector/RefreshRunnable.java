package com.quadetec.android.quadetec.ui.commodityselector;

/**
 * Shows the chosen sector of the add-to-portfolio screen again.
 */
class RefreshRunnable implements Runnable {
	final ManagePortfolio_add_q98k owner;

	RefreshRunnable(ManagePortfolio_add_q98k owner) {
		this.owner = owner;
	}

	public void run() {
		owner.lastSectorId = 0;
		owner.refreshView();
	}
}
