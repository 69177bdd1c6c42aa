package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

/**
 * Holds the four text views and the index of one rank row.
 */
class FundamentalViewHolder2 {

	FundamentalViewHolder2(BranchRankAdapter branchRankAdapter) {
		this.owner = branchRankAdapter;
	}

	int rowIndex;
	FontFitTextView nameView, changeView, priceView, volumeView;

	final BranchRankAdapter owner;

}
