/*
 * Click listener bound to a MultiBranchChoose; its onClick changes neither the chooser nor the
 * clicked view.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

class MultiBranchNoOpClickListener implements View.OnClickListener {
    final MultiBranchChoose chooser;

    MultiBranchNoOpClickListener(MultiBranchChoose chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
    }

}
