/*
 * Caches one result row's name and icon views together with its position. TrendListAdapter stores
 * it as the row view's tag.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.widget.ImageView;
import android.widget.TextView;

public class TrendItemHolder {
	
	final TrendListAdapter adapter;
	
	public TrendItemHolder(TrendListAdapter adapter){
		this.adapter = adapter;
	}
	
	TextView nameView;
	ImageView iconView;
	int position;
}
