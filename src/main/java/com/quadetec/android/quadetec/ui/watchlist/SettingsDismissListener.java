/*
 * Dialog button handler for the settings screen that only cancels the dialog, like the cancel
 * listener. It leaves the activity's data and view unchanged.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class SettingsDismissListener
    implements android.content.DialogInterface.OnClickListener {

    SettingsDismissListener(Q98_ActionPlanSettingActivity q98_actionplansettingactivity) {
        activity = q98_actionplansettingactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }

    final Q98_ActionPlanSettingActivity activity;
}
