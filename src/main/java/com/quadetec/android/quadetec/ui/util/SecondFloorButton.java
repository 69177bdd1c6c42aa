/*
 * MainButton whose default style is the theme's secondFloorButtonStyle attribute; the constructors
 * chain from fewer arguments to more.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import com.quadetec.android.resources.AttrIds;

/**
 * Button of a second-level tab row (the theme's secondFloorButtonStyle).
 */
public class SecondFloorButton extends MainButton {
	public SecondFloorButton(Context context) {
		this(context, null);
	}

	public SecondFloorButton(Context context, AttributeSet attrs) {
		// Passing this attribute to its own three-argument constructor replaces MainButton's
		// mainButtonStyle.
		this(context, attrs, AttrIds.secondFloorButtonStyle);
	}

	public SecondFloorButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
