/*
 * Removes the tapped entry from the multi-branch chooser's selectedList and notifies both the
 * branch grid adapter and the chosen-list adapter. Each listener keeps the position it was bound
 * with, so positions are right again only after the chosen list redraws.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;
import android.view.View.OnClickListener;

class BranchRemoveListener implements OnClickListener {

	final ChosenBranchAdapter adapter;

	private final int position;

	BranchRemoveListener(ChosenBranchAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		
		((MultiBranchChoose) adapter.chooser).selectedList.remove(position);
		
		((MultiBranchChoose) adapter.chooser).branchAdapter.notifyDataSetChanged();
		
		((MultiBranchChoose) adapter.chooser).chosenAdapter.notifyDataSetChanged();
	}
}
