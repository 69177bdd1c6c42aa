/*
 * Cancel button of the delete confirmation. It empties pendingSymbols so no selection carries over
 * to the next edit, then cancels the dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class DeleteSelectedCancelListener
    implements android.content.DialogInterface.OnClickListener {

    DeleteSelectedCancelListener(Q98_ActionPlanActivity q98_actionplanactivity) {
        activity = q98_actionplanactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.pendingSymbols.clear();
        dialoginterface.cancel();
    }

    final Q98_ActionPlanActivity activity;
}
