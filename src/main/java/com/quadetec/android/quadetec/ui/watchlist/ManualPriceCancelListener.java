package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

/**
 * Cancel of the manual price dialog of the action plan screen: the price is left as it was.
 */
class ManualPriceCancelListener implements DialogInterface.OnClickListener {
	final FutureTradeDay owner;

	ManualPriceCancelListener(FutureTradeDay owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
