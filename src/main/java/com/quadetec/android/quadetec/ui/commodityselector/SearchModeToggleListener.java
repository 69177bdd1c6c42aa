/*
 * Flips viewMode between SEARCH and SECTOR, then calls toggleSearchMode. The flip happens first,
 * so that call runs with the new mode.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;

/**
 * Switches the add-to-portfolio screen between browsing sectors and searching.
 */
class SearchModeToggleListener implements View.OnClickListener {
	final ManagePortfolio_add_q98k owner;

	SearchModeToggleListener(ManagePortfolio_add_q98k owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.viewMode = owner.viewMode == ViewMode.SEARCH ? ViewMode.SECTOR : ViewMode.SEARCH;
		owner.toggleSearchMode();
	}
}
