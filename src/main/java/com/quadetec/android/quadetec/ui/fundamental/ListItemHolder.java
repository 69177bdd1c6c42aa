/*
 * Keeps a name-list row's text view together with its BrokerNameAdapter.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.widget.TextView;

class ListItemHolder {
	final BrokerNameAdapter adapter;
	TextView textView;

	ListItemHolder(final BrokerNameAdapter slot) {
		adapter = slot;
	}
}
