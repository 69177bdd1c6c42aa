/*
 * Holds the views of one item built by TrendAdapter, so ItemLoadTask can add rootView to a row and
 * mark nameView selected.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemViewHolder {
	final TrendAdapter owner;
	TextView nameView;
	TextView valueView;
	ImageView icon;
	RelativeLayout iconContainer;
	RelativeLayout container;
	View rootView;
	public ItemViewHolder(TrendAdapter owner) {
		this.owner = owner;
	}
}
