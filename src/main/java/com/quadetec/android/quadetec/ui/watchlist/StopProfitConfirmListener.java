package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

/**
 * OK of the take-profit dialog of StopProfitClickListener: stores the typed percent as the exit
 * side's _at_profit of the row.
 */
class StopProfitConfirmListener implements DialogInterface.OnClickListener {

	final StopProfitClickListener owner;

	private final int position;

	StopProfitConfirmListener(final StopProfitClickListener owner, final int position) {
		this.owner = owner;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.owner.savePercent(position, true, false);
	}
}
