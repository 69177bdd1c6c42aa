package com.quadetec.android.quadetec.ui.commodityselector;

import android.view.View;

/**
 * The search button switches a browse layout to its search form, as a touch on the field does.
 */
class SelectorSearchClickListener implements View.OnClickListener {
	final Commodityselector_q98 screen;

	SelectorSearchClickListener(Commodityselector_q98 screen) {
		this.screen = screen;
	}

	public void onClick(View v) {
		if (screen.currentMode == 0 || screen.currentMode == 3) {
			screen.currentMode = screen.currentMode == 3 ? 4 : 1;
			screen.updateViewVisibility();
		}
	}
}
