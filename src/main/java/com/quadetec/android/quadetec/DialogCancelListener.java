/*
 * Cancel-button listener for the dialog that DrawerAdapter.openLine shows; its onClick body is
 * empty.
 */
package com.quadetec.android.quadetec;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final DrawerAdapter adapter;
	
	DialogCancelListener(DrawerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int position) {
	}
}
