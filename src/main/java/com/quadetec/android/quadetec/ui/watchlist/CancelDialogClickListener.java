/*
 * Dialog button handler that only cancels its own dialog; the click never uses the held plan
 * reference.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final Q98_ActionPlan plan;

    CancelDialogClickListener(Q98_ActionPlan action_plan){
        this.plan = action_plan;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
