package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.GridViewButton;

/**
 * Holds the button of one selected-branch cell; it is stored as the view tag for reuse.
 */
class BranchViewHolder4 {
	
	GridViewButton button;

	final BranchAdapter4 adapter;
	
	BranchViewHolder4(BranchAdapter4 adapter) {
		this.adapter = adapter;
	}
}
