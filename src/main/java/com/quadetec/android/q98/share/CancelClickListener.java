package com.quadetec.android.q98.share;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final ShareButtonListener owner;

	CancelClickListener(ShareButtonListener this$0) {
		owner = this$0;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		
	}
}
