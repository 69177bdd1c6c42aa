package com.quadetec.android.quadetec.ui.util;

import android.view.View;

/**
 * A broker cell of the broker-queue panel: a tap shows that broker's detail, kept in the panel's
 * labels (first side) or values (second side) at the cell's row.
 */
class BrokerDetailClickListener implements View.OnClickListener {
	final InfoMsg infoMsg;
	final boolean firstSide;
	final int row;

	BrokerDetailClickListener(InfoMsg infoMsg, boolean firstSide, int row) {
		this.infoMsg = infoMsg;
		this.firstSide = firstSide;
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		String detail = firstSide ? infoMsg.labels[row] : infoMsg.values[row];
		if (detail != null)
			infoMsg.showToast(detail);
	}
}
