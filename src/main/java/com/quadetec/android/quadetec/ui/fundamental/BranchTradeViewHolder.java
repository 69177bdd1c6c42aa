/*
 * Caches one branch row's text views and scroller so a recycled row skips the view lookups.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;
import com.quadetec.android.quadetec.ui.util.ListViewItemScroll;

/**
 * Holds the views of one broker branch list item.
 */
class BranchTradeViewHolder {
	final BranchTradeAdapter adapter;
	
	FontFitTextView diffText;
	FontFitTextView buyText;
	FontFitTextView sellText;
	FontFitTextView percentText;
	FontFitTextView buyAmountText;
	FontFitTextView sellAmountText;
	
	ListViewItemScroll scrollView;
	
	/**
	 * Written on every bind with the row's list position.
	 */
	int position;
	
	BranchTradeViewHolder(BranchTradeAdapter adapter) {
		this.adapter = adapter;
	}
}
