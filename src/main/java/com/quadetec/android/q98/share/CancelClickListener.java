/*
 * Negative-button handler for the share-type dialog built by ShareButtonListener: a press cancels
 * that dialog, so no target popup is opened.
 */
package com.quadetec.android.q98.share;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final ShareButtonListener owner;

	CancelClickListener(ShareButtonListener listener) {
		owner = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		
	}
}
