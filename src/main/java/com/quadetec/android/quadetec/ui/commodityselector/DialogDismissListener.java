/*
 * Dismisses its dialog on any button press and leaves the selector screen's state unchanged.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.DialogInterface;

/**
 * Closes a dialog of the selector.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
	final Commodityselector_q98 screen;

	DialogDismissListener(Commodityselector_q98 screen) {
		this.screen = screen;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
