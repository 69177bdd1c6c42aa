/*
 * Holds one ranking row's four text views and its row index, tied to the adapter that owns it.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.FontFitTextView;

class BranchRankViewHolder {

	BranchRankViewHolder(BranchRankAdapter branchRankAdapter) {
		this.owner = branchRankAdapter;
	}

	int rowIndex;
	FontFitTextView nameView, changeView, priceView, volumeView;

	final BranchRankAdapter owner;

}
