/*
 * Holds the layout, label and radio that DivergenceListAdapter looks up for one row, plus the
 * adapter that created it.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DivergenceListViewHolder {
	RelativeLayout layout;
	TextView label;
	public RadioButton radio;
	
	final DivergenceListAdapter adapter;
	
	public DivergenceListViewHolder(DivergenceListAdapter listAdapter) {adapter = listAdapter;}
}
