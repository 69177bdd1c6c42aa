package com.quadetec.android.quadetec;

import android.app.Activity;
import android.app.Dialog;

import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;

/**
 * The account dialog of the main screen's menu: log in again, or the free-authority offer that
 * clears all data; cancel closes it.
 */
class QuadetecMenu {
    final Activity activity;
    Dialog dialog;

    QuadetecMenu(Activity activity) {
        this.activity = activity;
    }

    void show() {
        dialog = new CustomDialogBuilder(activity)
                .setTitleText(Quadetec.getAppName(activity))
                .setMessageText(activity.getString(StringIds.login_setting_message))
                .setPositiveButton(activity.getString(StringIds.mainmenu_login), new ConfirmRestartListener(this))
                .setNeutralButton(activity.getString(StringIds.free_authority), new FreeAuthorityClickListener(this))
                .setNegativeButton(StringIds.alert_dialog_cancel, null)
                .create();
        dialog.show();
    }
}
