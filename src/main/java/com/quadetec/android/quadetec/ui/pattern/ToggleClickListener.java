/*
 * When the toggle view is clicked, sets the page's toggle state to 1 if it was 0, else to 0, then
 * refreshes patterns and grid.
 */
package com.quadetec.android.quadetec.ui.pattern;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

	final PatternTipsPage page;

	ToggleClickListener(PatternTipsPage page) {
		this.page = page;
	}

	public void onClick(View v) {
		if (v.getId() == this.page.toggleView.getId()) {
			int val = this.page.toggleState == 0 ? 1 : 0;
			this.page.toggleState = val;
			this.page.refreshPatterns();
			this.page.refreshGrid();
		}
	}
}
