/*
 * Copies a date picked in the calendar into the cash entry activity, keeping its year, month, day,
 * display text, packed date and change flag in step.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.ui.util.DateSelectListener;

/**
 * Takes the date picked for the cash entry.
 */
class CashDateSelectListener implements DateSelectListener {
	final StockManage_add_or_reduce_itemV2 activity;

	CashDateSelectListener(StockManage_add_or_reduce_itemV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSelected(int[] date) {
		activity.year = date[0];
		// One is added to date[1], so a picked value of 0 is stored as month 1 and 11 as month 12.
		activity.month = date[1] + 1;
		activity.day = date[2];
		activity.dateText = activity.formatDate(activity.year + "/" + activity.month + "/" + activity.day);
		activity.dateEdit.setText(activity.dateText);
		// The packed date is rebuilt from the same three fields, so it always matches the text
		// just shown.
		activity.dayOfYear = AppUtil.packDate(activity.year, activity.month, activity.day);
		activity.dateChanged = true;
	}
}
