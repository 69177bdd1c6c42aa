package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;
import android.view.View;

/**
 * A plan row's cell of the stop-loss percent of the entry side (_at_loss_in): a tap opens the percent dialog, OK stores
 * the typed percent.
 */
class StopLossDownClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

	final ActionPlanHost owner;

	private final int position;

	StopLossDownClickListener(final ActionPlanHost host, final int position) {
		owner = host;
		this.position = position;
	}

	public void onClick(View v) {
		owner.showPercentDialog(position, false, true, this);
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.savePercent(position, false, true);
	}
}
