/*
 * ImageButton whose default style is the theme's ImageMainButtonStyle attribute; the shorter
 * constructors pass null attributes, then that attribute, down to ImageButton.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.quadetec.android.resources.AttrIds;

/**
 * Image button of a main tool row (the theme's ImageMainButtonStyle).
 */
public class Q98ImageMainButton extends ImageButton {
	public Q98ImageMainButton(Context context) {
		this(context, null);
	}

	public Q98ImageMainButton(Context context, AttributeSet attrs) {
		// Inflation from layout XML enters here.
		this(context, attrs, AttrIds.ImageMainButtonStyle);
	}

	public Q98ImageMainButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
