package com.quadetec.android.quadetec.ui.fundamental;

import android.widget.TextView;

/**
 * Internal holder for list items. Each list item has one TextView.
 * 
 */
class BranchNameViewHolder {
	final BranchNameAdapter adapter;

	BranchNameViewHolder(BranchNameAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Set by getView right after construction. Each row's tag holds this holder.
	 */
	TextView label;
}
