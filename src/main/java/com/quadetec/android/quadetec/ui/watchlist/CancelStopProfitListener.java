/*
 * Cancel handler for the stop-profit dialog; its empty onClick leaves the stored profit target as
 * it was.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class CancelStopProfitListener implements DialogInterface.OnClickListener {
	final StopProfitClickListener owner;
	
	CancelStopProfitListener(final StopProfitClickListener owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {}
};
