/*
 * Closes the branch chooser on click by finishing the activity held by the MultiBranchChoose.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

class CloseBranchChooserListener implements View.OnClickListener {
    final MultiBranchChoose chooser;

    CloseBranchChooserListener(MultiBranchChoose chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        this.chooser.activity.finish();
    }

}
