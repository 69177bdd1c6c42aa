/*
 * Feeds a list view from the cash activity's cashItems, which every method reads on each call
 * instead of copying, so the rows follow that list's current size and order. Each entry is a
 * HashMap keyed by Date, Name, Cash and Total_cash.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.resources.LayoutIds;
import com.quadetec.android.resources.ResourceIds2;

import java.util.HashMap;

/**
 * Rows of the cash list: date, deposit or withdrawal, amount and the running total, in the order
 * of the activity's cashItems.
 */
class CashListAdapter extends BaseAdapter {
	final StockManage_add_or_reduceCashV2 activity;
	private final LayoutInflater inflater;

	CashListAdapter(StockManage_add_or_reduceCashV2 activity, Context context) {
		this.activity = activity;
		// The inflater comes from the context argument, not from the activity.
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return activity.cashItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cashItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than identifying an
		// entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView inflates a new row; a recycled row is reused, and all four texts
		// are set again below so none keeps an old value.
		if (convertView == null)
			convertView = inflater.inflate(LayoutIds.stockmanage_add_assests_inearlistview_itemviewv2, null);
		// A missing Date or Name key gives null and its toString throws. Cash and Total_cash are
		// passed to NumberFormats.formatInteger as stored.
		HashMap row = (HashMap) activity.cashItems.get(position);
		((TextView) convertView.findViewById(ResourceIds2.stockmanage_portfolio_management_EnterDate)).setText(row.get("Date").toString());
		((TextView) convertView.findViewById(ResourceIds2.stockmanage_portfolio_management_add_assests_type)).setText(row.get("Name").toString());
		((TextView) convertView.findViewById(ResourceIds2.stockmanage_portfolio_management_Cash)).setText(NumberFormats.formatInteger(row.get("Cash")));
		((TextView) convertView.findViewById(ResourceIds2.stockmanage_portfolio_management_total_cash)).setText(NumberFormats.formatInteger(row.get("Total_cash")));
		return convertView;
	}
}
