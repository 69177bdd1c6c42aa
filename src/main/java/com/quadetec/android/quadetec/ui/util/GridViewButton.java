/*
 * MainButton whose default style is the theme's gridViewButtonStyle attribute; shorter
 * constructors supply null attributes, then that attribute.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.util.AttributeSet;

import com.quadetec.android.resources.AttrIds;

/**
 * Button in a grid cell (the theme's gridViewButtonStyle).
 */
public class GridViewButton extends MainButton {
	public GridViewButton(Context context) {
		this(context, null);
	}

	public GridViewButton(Context context, AttributeSet attrs) {
		// Going through its own three-argument constructor leaves MainButton's mainButtonStyle
		// unused.
		this(context, attrs, AttrIds.gridViewButtonStyle);
	}

	public GridViewButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
