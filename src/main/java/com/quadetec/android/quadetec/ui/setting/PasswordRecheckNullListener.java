/*
 * Button handler that PasswordChangeClickListener uses for both the empty-recheck alert and the
 * mismatch alert; its onClick is empty.
 */
package com.quadetec.android.quadetec.ui.setting;

import android.content.DialogInterface;

class PasswordRecheckNullListener implements DialogInterface.OnClickListener {
	final PasswordChangeClickListener parent;

	PasswordRecheckNullListener(PasswordChangeClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
