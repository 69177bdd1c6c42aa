package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;

/**
 * The search button of the add-to-portfolio screen switches to searching, or back to the sectors.
 */
class SearchClickListener implements View.OnClickListener {
	final ManagePortfolio_add_q98k owner;

	SearchClickListener(ManagePortfolio_add_q98k owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.viewMode = owner.viewMode == ViewMode.SEARCH ? ViewMode.SECTOR : ViewMode.SEARCH;
		owner.toggleSearchMode();
	}
}
