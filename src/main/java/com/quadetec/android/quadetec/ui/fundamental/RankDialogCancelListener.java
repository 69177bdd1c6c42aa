/*
 * Cancel button listener for the branch rank dialog opened by BranchRankDialogClickListener;
 * pressing it only dismisses the dialog, and the owner reference is not read.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;

class RankDialogCancelListener implements DialogInterface.OnClickListener {
    final BranchRankDialogClickListener owner;

    RankDialogCancelListener(BranchRankDialogClickListener paramBranchRankDialogClickListener) {
        owner = paramBranchRankDialogClickListener;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
