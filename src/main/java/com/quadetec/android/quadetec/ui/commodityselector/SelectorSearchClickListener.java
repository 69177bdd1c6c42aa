package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;

/**
 * The search button switches between searching and browsing the sectors.
 */
class SelectorSearchClickListener implements View.OnClickListener {
	final Commodityselector_q98 screen;

	SelectorSearchClickListener(Commodityselector_q98 screen) {
		this.screen = screen;
	}

	public void onClick(View v) {
		screen.isSearchMode = !screen.isSearchMode;
		screen.updateViewVisibility();
	}
}
