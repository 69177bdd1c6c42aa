package com.quadetec.android.quadetec.ui.stockmanage;

import android.view.View;

import com.quadetec.android.quadetec.ui.util.CalendarView;

/**
 * The date field of the cash entry: a tap opens the calendar at the entry's date.
 */
class CashDateClickListener implements View.OnClickListener {
	final StockManage_add_or_reduce_itemV2 activity;

	CashDateClickListener(StockManage_add_or_reduce_itemV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new CalendarView(activity, activity.year + "/" + activity.month + "/" + activity.day, activity.dateSetHandler).show();
	}
}
