/*
 * Button handler that PasswordChangeClickListener uses for both the empty new-password alert and
 * the bad-length one; onClick does nothing.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

class PasswordNewNullListener implements DialogInterface.OnClickListener {
	final PasswordChangeClickListener parent;

	PasswordNewNullListener(PasswordChangeClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
