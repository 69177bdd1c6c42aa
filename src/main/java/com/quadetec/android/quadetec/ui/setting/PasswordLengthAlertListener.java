/*
 * Button handler for the password-length alert raised by ServerModeClickListener; its onClick is
 * empty and the stored parent is not read.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

class PasswordLengthAlertListener implements DialogInterface.OnClickListener {
	final ServerModeClickListener parent;

	PasswordLengthAlertListener(ServerModeClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
