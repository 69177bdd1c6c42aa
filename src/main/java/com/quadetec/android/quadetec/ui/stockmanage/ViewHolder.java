package com.quadetec.android.quadetec.ui.stockmanage;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

/**
 * Cached views of one inflated row, stored as the row's tag. j, k and n are looked up only in
 * trend builds and stay null otherwise.
 */
class ViewHolder {
	final StockManagePerformanceDetailsAdapter adapter;
	FontFitTextView a; // Date.
	FontFitTextView b; // Name.
	FontFitTextView c; // Deal type.
	FontFitTextView d; // Qty.
	FontFitTextView e; // Price 1.
	FontFitTextView f; // Amount 1.
	FontFitTextView g; // Price 2.
	FontFitTextView h; // Amount 2.

	ImageButton i; // Remove button.

	ImageView j; // Trash icon.
	ListViewItemScroll k; // Horizontally scrolling part of the row.

	LinearLayout l; // Price 1 and amount 1 group.
	LinearLayout m; // Price 2 and amount 2 group.

	FrameLayout n; // First column.

	ViewHolder(StockManagePerformanceDetailsAdapter adapter1) {
		super();
		adapter = adapter1;
	}
}
