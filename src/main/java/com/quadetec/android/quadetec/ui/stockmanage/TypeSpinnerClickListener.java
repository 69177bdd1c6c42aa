/*
 * Opens a single-choice list of the activity's typeChoices, checks the row at the static
 * selectedType, titles it from StringIds and passes the tap to the activity's typeClickListener.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.StringIds;

/**
 * The type button of the cash entry: a tap lists deposit and withdrawal.
 */
class TypeSpinnerClickListener implements View.OnClickListener {
	final StockManage_add_or_reduce_itemV2 activity;

	TypeSpinnerClickListener(StockManage_add_or_reduce_itemV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// selectedType is a static field, so the checked row is shared by every instance of the
		// activity.
		new ListDialogBuilder(activity).showSingleChoice(activity.typeChoices, StockManage_add_or_reduce_itemV2.selectedType,
				activity.getString(StringIds.stockmanage_portfolio_management_addAsserts_title), activity.typeClickListener);
	}
}
