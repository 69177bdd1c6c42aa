/*
 * Asks the input method service, fetched through the trade activity, to show the soft keyboard for
 * the given field as soon as the dialog appears; SHOW_IMPLICIT marks the request as implicit
 * rather than forced.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowEditKeyboardListener implements DialogInterface.OnShowListener {
	
	private final EditText input;
	
	final Q98_ActionPlan_Trade trade;

	ShowEditKeyboardListener(Q98_ActionPlan_Trade trade, EditText input) {
		this.trade = trade;
		this.input = input;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		InputMethodManager imm = (InputMethodManager) trade
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	}
}
