/*
 * Keeps a grid cell's icon and label views so recycled cells skip the findViewById lookups.
 */
package com.quadetec.android.quadetec.ui.Q98.menu;

import android.widget.ImageView;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

class GridItemHolder {
	public ImageView iconView;
	public FontFitTextView labelView;
	final IconGridAdapter adapter;

	GridItemHolder(IconGridAdapter adapter) {
		this.adapter = adapter;
	}
}
