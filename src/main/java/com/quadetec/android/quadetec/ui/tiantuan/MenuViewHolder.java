/*
 * Caches one grid cell's icon and label so recycled cells skip view lookups.
 */
package com.quadetec.android.quadetec.ui.tiantuan;

import android.widget.ImageView;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

class MenuViewHolder
{
	final MenuGridAdapter adapter;
	public ImageView icon;
	public FontFitTextView label;

	MenuViewHolder(MenuGridAdapter adapter){
		this.adapter=adapter;
	}
}
