/*
 * Cancel handler for the manual price dialog; it does nothing, so cancelling leaves the watch item
 * and changedSymbols untouched.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class CancelManualPriceListener implements DialogInterface.OnClickListener {
	
	final ManualPriceClickListener owner;
	
	CancelManualPriceListener(final ManualPriceClickListener owner) {
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// Cancel manual price
	}
};
