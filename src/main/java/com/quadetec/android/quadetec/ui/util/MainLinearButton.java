package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quadetec.android.resources.AttrIds;

/**
 * Clickable row of views that acts as one button (the theme's buttonLinearLayout).
 */
public class MainLinearButton extends LinearLayout {
	public MainLinearButton(Context context) {
		this(context, null);
	}

	public MainLinearButton(Context context, AttributeSet attrs) {
		this(context, attrs, AttrIds.buttonLinearLayout);
	}

	public MainLinearButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
