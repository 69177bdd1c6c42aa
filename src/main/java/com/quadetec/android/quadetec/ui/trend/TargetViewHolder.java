/*
 * Holds the value, name and icon views of one TargetListAdapter row, kept as that row view's tag.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.widget.ImageView;
import android.widget.TextView;

class TargetViewHolder {
	final TargetListAdapter adapter;
	TextView valueView;
	TextView nameView;
	ImageView iconView;

	TargetViewHolder(TargetListAdapter adapter) {
		this.adapter = adapter;
	}
}
