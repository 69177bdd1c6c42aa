/*
 * Dialog button handler bound to a trade screen; its onClick body is empty, so pressing the button
 * runs no code here.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final Q98_ActionPlan_Trade trade;

	DismissDialogListener(Q98_ActionPlan_Trade trade) {
		this.trade = trade;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
