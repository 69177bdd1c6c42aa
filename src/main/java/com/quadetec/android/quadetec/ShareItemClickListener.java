/*
 * List-item listener for the share dialog. It passes the chosen row's index to
 * DrawerAdapter.shareTo, which shows the share popup for that index.
 */
package com.quadetec.android.quadetec;

import android.content.DialogInterface;

class ShareItemClickListener implements DialogInterface.OnClickListener {
	final ShareDialogClickListener parent;

	ShareItemClickListener(ShareDialogClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int position) {
		parent.adapter.shareTo(position);
	}
}
