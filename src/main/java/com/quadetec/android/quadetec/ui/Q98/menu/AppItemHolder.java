package com.quadetec.android.quadetec.ui.Q98.menu;

import android.widget.ImageView;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

/**
 * The views of one cell of the app grid.
 */
class AppItemHolder {
	final AppSwitcherAdapter adapter;
	ImageView iconView;
	FontFitTextView labelView;

	AppItemHolder(AppSwitcherAdapter adapter) {
		this.adapter = adapter;
	}
}
