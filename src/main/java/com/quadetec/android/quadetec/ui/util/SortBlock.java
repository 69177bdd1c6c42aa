package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quadetec.android.resources.AttrIds;

/**
 * Sortable column header (the theme's sortStyle); selected while its column sorts the list.
 */
public class SortBlock extends TextView {
	public SortBlock(Context context) {
		this(context, null);
	}

	public SortBlock(Context context, AttributeSet attrs) {
		this(context, attrs, AttrIds.sortStyle);
	}

	public SortBlock(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
