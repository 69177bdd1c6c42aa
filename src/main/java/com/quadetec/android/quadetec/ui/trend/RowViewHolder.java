/*
 * Holds the title, progress bar and horizontal scroller of one TrendAdapter row, with that adapter
 * as owner.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class RowViewHolder {
	final TrendAdapter owner;
	TextView titleView;
	ProgressBar progressBar;
	HorizontalScrollView scrollView;

	public RowViewHolder(TrendAdapter owner) {
		this.owner = owner;
	}
}
