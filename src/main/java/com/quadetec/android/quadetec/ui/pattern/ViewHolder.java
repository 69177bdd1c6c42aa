/*
 * Caches one pattern row's icon, label, result grid and that grid's adapter, so recycled rows skip
 * view lookups.
 */
package com.quadetec.android.quadetec.ui.pattern;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	ImageView icon;
	TextView label;
	GridView grid;
	ResultButtonAdapter gridAdapter;
	final PatternGroupAdapter groupAdapter;

	ViewHolder(PatternGroupAdapter groupAdapter) {
		super();
		this.groupAdapter = groupAdapter;
	}
}
