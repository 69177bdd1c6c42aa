/*
 * Opens a confirmation dialog when a row's remove button is clicked, handing the row position
 * captured at bind time to RemoveConfirmListener, which does the actual removal.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;

import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.resources.StringIds;

class RemoveClickListener implements View.OnClickListener {
	final StockManagePerformanceDetailsAdapter adapter;
	private final int position;

	RemoveClickListener(StockManagePerformanceDetailsAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Each bind in the adapter makes a new listener, so position matches the row as it was last
	 * drawn.
	 */
	public void onClick(View v) {
		// Ask for confirmation before removing this record.
		NumberFormats.showConfirmDialog(
			adapter.owner.context,
			adapter.owner.getResources().getString(StringIds.stockmanage_portfolio_management2),
			adapter.owner.getResources().getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message9),
			new RemoveConfirmListener(this, position));
	}
}
