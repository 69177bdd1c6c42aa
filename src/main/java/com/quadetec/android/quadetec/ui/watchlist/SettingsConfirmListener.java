/*
 * Dialog button handler for the settings screen that redraws it with refreshView. Unlike the
 * cancel handlers, it does not cancel the dialog itself.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class SettingsConfirmListener
    implements android.content.DialogInterface.OnClickListener {

    SettingsConfirmListener(Q98_ActionPlanSettingActivity q98_actionplansettingactivity) {
        activity = q98_actionplansettingactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.refreshView();
    }

    final Q98_ActionPlanSettingActivity activity;
}
