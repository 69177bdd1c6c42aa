/*
 * Button handler for the empty-account alert raised by ServerModeClickListener; its onClick is
 * empty, so it adds no action of its own.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

class AccountNullAlertListener implements DialogInterface.OnClickListener {
	final ServerModeClickListener parent;

	AccountNullAlertListener(ServerModeClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
