/*
 * Dialog button listener that does nothing, so pressing the button only lets the dialog close.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final stockmenuActivity activity;

	NoOpDialogListener(stockmenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
