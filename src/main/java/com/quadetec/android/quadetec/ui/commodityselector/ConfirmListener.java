/*
 * Dismisses its dialog on any button press and changes nothing on the add-to-portfolio screen.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.DialogInterface;

/**
 * Closes a confirmation of the add-to-portfolio screen.
 */
class ConfirmListener implements DialogInterface.OnClickListener {
	final ManagePortfolio_add_q98k owner;

	ConfirmListener(ManagePortfolio_add_q98k owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
