/*
 * Copies the search field's text into the selector screen's searchText after every edit, then
 * starts the screen's search task, so each keystroke begins a new search.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches again as the user types.
 */
class SelectorSearchTextWatcher implements TextWatcher {
	final Commodityselector_q98 screen;

	SelectorSearchTextWatcher(Commodityselector_q98 screen) {
		this.screen = screen;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		screen.searchText = s.toString();
		screen.startSearchTask(true);
	}
}
