/*
 * Holds the views looked up in one inflated grid cell; TrendGridAdapter fills them and stores the
 * holder as the cell's tag.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

class GridItemHolder
{
	final TrendGridAdapter adapter;
	TextView labelView;
	ImageView iconView;
	FontFitTextView countView;
	DIYTrendView trendView;
	RelativeLayout trendContainer;
	GridItemHolder(TrendGridAdapter adapter)
	{
		this.adapter = adapter;
	}
}
