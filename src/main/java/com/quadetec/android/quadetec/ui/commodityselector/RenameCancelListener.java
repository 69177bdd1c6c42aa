/*
 * Only closes the dialog. Unlike OkClickListener, it stores none of the names typed in the dialog.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.DialogInterface;

/**
 * Closes the rename dialog of the add-to-portfolio screen.
 */
class RenameCancelListener implements DialogInterface.OnClickListener {
	final ManagePortfolio_add_q98k owner;

	RenameCancelListener(ManagePortfolio_add_q98k owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
