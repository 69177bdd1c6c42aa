/*
 * Once the rename dialog is on screen, focuses that slot's text field and asks the input method to
 * show the soft keyboard for it.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Puts the keyboard up for the name being renamed once the rename dialog shows.
 */
class ShowListener implements DialogInterface.OnShowListener {
	final ManagePortfolio_add_q98k owner;
	private final int slot;

	ShowListener(ManagePortfolio_add_q98k owner, int slot) {
		this.owner = owner;
		this.slot = slot;
	}

	public void onShow(DialogInterface dialog) {
		// If the slot is outside editTexts, such as -1, nothing is focused and no keyboard
		// appears.
		if (slot >= 0 && slot < owner.editTexts.size()) {
			EditText edit = (EditText) owner.editTexts.get(slot);
			edit.requestFocus();
			((InputMethodManager) owner.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
					.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
		}
	}
}
