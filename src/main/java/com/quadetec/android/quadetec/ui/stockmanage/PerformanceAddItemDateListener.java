/*
 * Dialog button handler that starts the item editor at a date fixed when the handler is built.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens StockManage_add_or_reduce_itemV2 with "add" set to 0. The blocking record's unpacked year,
 * month and day are passed as extras.
 */
class PerformanceAddItemDateListener implements DialogInterface.OnClickListener {
	final RemoveConfirmListener parent;
	private final int year;
	private final int month;
	private final int day;

	/**
	 * The three ints are kept exactly as given and become extras unchanged.
	 */
	PerformanceAddItemDateListener(RemoveConfirmListener parent1, int year1, int month1, int day1) {
		super();
		parent = parent1;
		year = year1;
		month = month1;
		day = day1;
	}

	/**
	 * which is ignored, so every button wired to this handler sends the same four extras.
	 */
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("add", 0);
		bundle.putInt("year", year);
		bundle.putInt("month", month);
		bundle.putInt("day", day);
		intent.putExtras(bundle);
		// The context is reached through parent.parent.adapter.owner, so that chain must be
		// non-null when the button is pressed.
		intent.setClass(parent.parent.adapter.owner.context, StockManage_add_or_reduce_itemV2.class);
		parent.parent.adapter.owner.context.startActivity(intent);
	}
}
