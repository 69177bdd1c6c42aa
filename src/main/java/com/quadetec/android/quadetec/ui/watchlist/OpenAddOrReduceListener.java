/*
 * Starts the add-or-reduce item screen from a dialog button, passing today's date and a direction
 * flag taken from the trade screen. The trade activity is both the intent's context and the caller
 * of startActivityForResult, with request code 0.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.quadetec.android.quadetec.ui.stockmanage.StockManage_add_or_reduce_itemV2;

import java.util.Calendar;

class OpenAddOrReduceListener implements DialogInterface.OnClickListener {
	final Q98_ActionPlan_Trade trade;

	OpenAddOrReduceListener(Q98_ActionPlan_Trade trade) {
		this.trade = trade;
	}

	public void onClick(DialogInterface dialog, int which) {
		
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so the +1 yields 1 to 12; March, stored as 2, is sent as
		// 3.
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);

		Intent detailIntent = new Intent();

		Bundle args = new Bundle();

		// add is 1 for a trade that is not long and 0 for a long one.
		args.putInt("add", ((trade.isLong == false) ? 1 : 0));
		args.putInt("year", year);
		args.putInt("month", month);
		args.putInt("day", day);
		detailIntent.putExtras(args);
		detailIntent.setClass(trade,
				StockManage_add_or_reduce_itemV2.class);
		trade.startActivityForResult(
				detailIntent, 0);
	}
}
