/*
 * Keeps the row layout, label and radio that CostListAdapter.getView looks up for one row; it is
 * stored as that row's tag.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CostViewHolder {
	RelativeLayout layout;
	TextView label;
	public RadioButton radio;
	
	final CostListAdapter adapter;
	
	public CostViewHolder(CostListAdapter listAdapter) {adapter = listAdapter;}
}
