/*
 * Dialog button handler for the settings screen that only cancels the dialog. It keeps the
 * activity reference but does not change the activity's state or view.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class SettingsCancelListener
    implements android.content.DialogInterface.OnClickListener {

    SettingsCancelListener(Q98_ActionPlanSettingActivity q98_actionplansettingactivity) {
        activity = q98_actionplansettingactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }

    final Q98_ActionPlanSettingActivity activity;
}
