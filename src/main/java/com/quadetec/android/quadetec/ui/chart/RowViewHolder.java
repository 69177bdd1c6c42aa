/*
 * Caches the six text cells of one tick row. It is created when a row is inflated and stored as
 * the row's tag, so recycled rows reuse the same lookups.
 */
package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

class RowViewHolder {
    final RealtimeFragment owner;

	FontFitTextView nameView;
	FontFitTextView bidView;
	FontFitTextView askView;
	FontFitTextView priceView;
	FontFitTextView changeView;
	FontFitTextView volumeView;

	RowViewHolder(RealtimeFragment owner) {
		this.owner = owner;
	}
}
