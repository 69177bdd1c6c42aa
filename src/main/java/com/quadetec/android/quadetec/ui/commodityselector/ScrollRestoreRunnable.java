package com.quadetec.android.quadetec.ui.commodityselector;

/**
 * Scrolls the add-to-portfolio grid back to the row it showed the last time this sector was open.
 */
class ScrollRestoreRunnable implements Runnable {
	final ManagePortfolio_add_q98k owner;
	private final int position;

	ScrollRestoreRunnable(ManagePortfolio_add_q98k owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public void run() {
		if (owner.portfolioGrid != null) {
			owner.portfolioGrid.setSelection(position);
		}
	}
}
