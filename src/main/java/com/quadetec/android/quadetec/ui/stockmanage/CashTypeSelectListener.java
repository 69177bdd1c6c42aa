/*
 * Handles a tap in the type choice dialog: stores the index, shows its label in the type field and
 * closes the dialog.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.DialogInterface;

/**
 * Takes the type picked for the cash entry: 0 deposit, 1 withdrawal.
 */
class CashTypeSelectListener implements DialogInterface.OnClickListener {
	final StockManage_add_or_reduce_itemV2 activity;

	CashTypeSelectListener(StockManage_add_or_reduce_itemV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// selectedType is static, so it is shared across activity instances, and which indexes
		// typeChoices directly.
		StockManage_add_or_reduce_itemV2.selectedType = which;
		activity.typeSpinner.setText(activity.typeChoices[which]);
		dialog.dismiss();
	}
}
