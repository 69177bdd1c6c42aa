/*
 * Dialog button handler with an empty onClick; the SettingConnection it holds is never read.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

class DismissNoOpListener implements DialogInterface.OnClickListener {
	final SettingConnection connection;

	DismissNoOpListener(SettingConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
