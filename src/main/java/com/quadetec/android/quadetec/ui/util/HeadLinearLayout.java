/*
 * LinearLayout whose default style is the theme's headLinerLayoutStyle attribute; each shorter
 * constructor supplies the missing argument and calls the next.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quadetec.android.resources.AttrIds;

/**
 * Header row of a table (the theme's headLinerLayoutStyle).
 */
public class HeadLinearLayout extends LinearLayout {
	public HeadLinearLayout(Context context) {
		// With null attributes, only the theme style sets its look.
		this(context, null);
	}

	public HeadLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, AttrIds.headLinerLayoutStyle);
	}

	public HeadLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
