package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.DialogInterface;

/**
 * Closes the "move here?" question of the add-to-portfolio screen.
 */
class ExistCancelListener implements DialogInterface.OnClickListener {
	final ManagePortfolio_add_q98k owner;

	ExistCancelListener(ManagePortfolio_add_q98k owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
