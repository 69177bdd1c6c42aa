/*
 * MainButton styled by default from the theme's SmallButtonstyle attribute, which is passed down a
 * chain of constructors.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import com.quadetec.android.resources.AttrIds;

/**
 * Small button (the theme's SmallButtonstyle).
 */
public class SmallButton extends MainButton {
	public SmallButton(Context context) {
		this(context, null);
	}

	public SmallButton(Context context, AttributeSet attrs) {
		// Inflation from layout XML uses this form, so inflated buttons take that style.
		this(context, attrs, AttrIds.SmallButtonstyle);
	}

	public SmallButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
