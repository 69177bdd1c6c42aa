/*
 * Triggers a search after each change to the search field. Only afterTextChanged acts; the other
 * two hooks are left empty.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches again as the user types on the add-to-portfolio screen.
 */
class SearchTextWatcher implements TextWatcher {
	final ManagePortfolio_add_q98k owner;

	SearchTextWatcher(ManagePortfolio_add_q98k owner) {
		this.owner = owner;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Fires once per edit, and also after a setText call, so every change asks the owner for a
	 * search.
	 */
	public void afterTextChanged(Editable s) {
		owner.requestSearch(true);
	}
}
