/*
 * Keeps the button found in a chosen-branch cell, so ChosenBranchAdapter can get it from the
 * view's tag when the view is reused.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.GridViewButton;

class ChosenBranchViewHolder {
	
	GridViewButton button;

	final ChosenBranchAdapter adapter;
	
	ChosenBranchViewHolder(ChosenBranchAdapter adapter) {
		this.adapter = adapter;
	}
}
