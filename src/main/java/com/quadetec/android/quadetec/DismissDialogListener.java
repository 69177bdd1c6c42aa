/*
 * Negative-button listener for the share dialog built by ShareDialogClickListener; a click cancels
 * the dialog and ignores the position.
 */
package com.quadetec.android.quadetec;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final ShareDialogClickListener parent;

	DismissDialogListener(ShareDialogClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int position) {
		dialog.cancel();
	}
}
