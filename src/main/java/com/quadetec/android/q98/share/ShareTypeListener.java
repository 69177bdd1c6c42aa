/*
 * Handles a row pick in the share-type dialog by opening SharePopup's target popup. Row 0 opens
 * image mode (0), and any other row opens text mode (1).
 */
package com.quadetec.android.q98.share;

import android.content.DialogInterface;

class ShareTypeListener implements DialogInterface.OnClickListener {
	final ShareButtonListener owner;

	ShareTypeListener(ShareButtonListener listener) {
		owner = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if(which == 0){
			owner.owner.showPopupWindow(0);
		}else{
			owner.owner.showPopupWindow(1);
		}
		
	}
}
