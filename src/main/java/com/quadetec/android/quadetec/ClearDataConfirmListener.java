package com.quadetec.android.quadetec;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;

/**
 * Clears all app data, then confirms it with a one-button notice.
 */
class ClearDataConfirmListener implements DialogInterface.OnClickListener {

    final FreeAuthorityClickListener owner;

    ClearDataConfirmListener(FreeAuthorityClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both calls return before the notice is built, so the notice only appears after the clear
        // and setEnabled(true).
        AppUtil.clearAllData();
        AppUtil.setEnabled(true);
        new CustomDialogBuilder(ParentActivity.getCurrentActivity())
                .setTitleText(Quadetec.getActiveActivity().getString(StringIds.clear_all_data))
                .setPositiveButton(Quadetec.getActiveActivity().getString(StringIds.alert_dialog_ok), new ClearDataOkListener(this))
                .setCancelable(false).show();
    }
}
