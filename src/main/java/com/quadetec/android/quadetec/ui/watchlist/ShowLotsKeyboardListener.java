/*
 * Shows the soft keyboard for the trade screen's edit1 field when the dialog appears; edit1 is
 * read at show time, not captured when the listener is built.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class ShowLotsKeyboardListener implements DialogInterface.OnShowListener {
	
	final Q98_ActionPlan_Trade trade;

	ShowLotsKeyboardListener(Q98_ActionPlan_Trade trade) {
		this.trade = trade;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		InputMethodManager imm = (InputMethodManager) trade
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(trade.edit1, InputMethodManager.SHOW_IMPLICIT);

	}
}
