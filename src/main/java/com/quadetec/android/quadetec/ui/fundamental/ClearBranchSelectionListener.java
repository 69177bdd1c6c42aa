/*
 * Empties the chooser's selectedList on click and notifies both the branch grid and the
 * chosen-list adapters, so no button stays selected and the chosen list shows no entries.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

class ClearBranchSelectionListener implements View.OnClickListener {
    final MultiBranchChoose chooser;

    ClearBranchSelectionListener(MultiBranchChoose chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        this.chooser.selectedList.clear();
        this.chooser.branchAdapter.notifyDataSetChanged();
        this.chooser.chosenAdapter.notifyDataSetChanged();
    }

}
