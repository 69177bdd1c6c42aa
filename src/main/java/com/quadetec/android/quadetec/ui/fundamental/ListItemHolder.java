package com.quadetec.android.quadetec.ui.fundamental;

import android.widget.TextView;

/**
 * Tag object for a row of BrokerListAdapter, holding its single text cell.
 */
class ListItemHolder {
	final BrokerListAdapter adapter;
	TextView textView;

	ListItemHolder(final BrokerListAdapter slot) {
		adapter = slot;
	}
}
