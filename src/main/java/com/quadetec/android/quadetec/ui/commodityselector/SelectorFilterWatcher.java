/*
 * Makes the selector refresh after each change to the search text. The other two hooks are left
 * empty.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the portfolio editor's list as the search text changes.
 */
class SelectorFilterWatcher implements TextWatcher {
	final CommoditySelector selector;

	SelectorFilterWatcher(CommoditySelector selector) {
		this.selector = selector;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// Also runs after a setText call, so typed and programmatic changes both refresh.
		selector.refresh();
	}
}
