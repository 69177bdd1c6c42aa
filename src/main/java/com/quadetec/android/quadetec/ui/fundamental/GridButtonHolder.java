/*
 * Holds one branch-grid cell's button together with the BranchGridAdapter that created it, the
 * same pattern as the other holders here.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.ui.util.GridViewButton;

class GridButtonHolder {
	
	GridViewButton button;

	final BranchGridAdapter adapter;
	
	GridButtonHolder(BranchGridAdapter adapter) {
		this.adapter = adapter;
	}
}
