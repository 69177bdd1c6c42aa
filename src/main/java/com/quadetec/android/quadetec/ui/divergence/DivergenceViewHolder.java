/*
 * Caches one list row's views, the symbol and price text plus five indicator icons, so
 * DivergenceListAdapter looks them up once per inflated row and reuses them from the view tag.
 */
package com.quadetec.android.quadetec.ui.divergence;

import android.widget.ImageView;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

class DivergenceViewHolder {
	FontFitTextView symbolView;
	FontFitTextView priceView;
	ImageView volumeIcon;
	ImageView kdIcon;
	ImageView rsiIcon;
	ImageView macdIcon;
	ImageView obvIcon;
	final DivergenceListAdapter adapter;

	DivergenceViewHolder(DivergenceListAdapter adapter) {
		this.adapter = adapter;
	}
}
