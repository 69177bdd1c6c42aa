package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import com.quadetec.android.resources.AttrIds;

/**
 * Name cell of a table row: a FontFitTextView styled by the theme's nameStyle.
 */
public class NameBlock extends FontFitTextView {
	public NameBlock(Context context) {
		this(context, null);
	}

	public NameBlock(Context context, AttributeSet attrs) {
		this(context, attrs, AttrIds.nameStyle);
	}

	public NameBlock(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
