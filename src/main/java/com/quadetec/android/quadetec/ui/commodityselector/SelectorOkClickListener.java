/*
 * Closes the dialog and opens a new Commodityselector_q98 with the int extra "mode" set to 6.
 */
package com.quadetec.android.quadetec.ui.commodityselector;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the warrant selector (mode 6) from the selector's warrant question.
 */
class SelectorOkClickListener implements DialogInterface.OnClickListener {
	final Commodityselector_q98 screen;

	SelectorOkClickListener(Commodityselector_q98 screen) {
		this.screen = screen;
	}

	/**
	 * The which argument is ignored, so any button given this listener opens the selector.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		screen.startActivity(new Intent(screen, Commodityselector_q98.class).putExtra("mode", 6));
	}
}
