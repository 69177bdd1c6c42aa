/*
 * Button handler for the empty-server alert from ServerModeClickListener; its onClick is empty and
 * the stored parent is not read.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

class ServerNullAlertListener implements DialogInterface.OnClickListener {
	final ServerModeClickListener parent;

	ServerNullAlertListener(ServerModeClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
