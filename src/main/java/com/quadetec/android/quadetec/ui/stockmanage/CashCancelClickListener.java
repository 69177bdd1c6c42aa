package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;

/**
 * Cancel of the cash entry: closes it without saving.
 */
class CashCancelClickListener implements View.OnClickListener {
	final StockManage_add_or_reduce_itemV2 activity;

	CashCancelClickListener(StockManage_add_or_reduce_itemV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
