/*
 * Button handler that PasswordChangeClickListener uses for both the wrong-old-password alert and
 * the old-length alert; its onClick is empty.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

class PasswordOldErrorListener implements DialogInterface.OnClickListener {
	final PasswordChangeClickListener parent;

	PasswordOldErrorListener(PasswordChangeClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
