/*
 * Holds the label view of one date-range row and its adapter.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.widget.TextView;

class DateRangeViewHolder {
	

	final DateRangeAdapter owner;
	
	TextView label;

	DateRangeViewHolder(DateRangeAdapter owner) {
		this.owner = owner;
	}
}
