package com.quadetec.android.quadetec.ui.commodityselector;

/**
 * Runs the search of the add-to-portfolio screen again.
 */
class UpdateRunnable implements Runnable {
	final ManagePortfolio_add_q98k owner;

	UpdateRunnable(ManagePortfolio_add_q98k owner) {
		this.owner = owner;
	}

	public void run() {
		owner.requestSearch(true);
	}
}
