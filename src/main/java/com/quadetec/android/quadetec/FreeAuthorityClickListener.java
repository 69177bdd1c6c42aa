package com.quadetec.android.quadetec;

import com.quadetec.android.q98.Q98StringIds;
import android.content.DialogInterface;

import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;

/**
 * Handles the free-authority button by opening a second, non-cancelable dialog. The positive
 * button shows the exit text and reopens owner.dialog. The negative button shows OK and clears all
 * data.
 */
class FreeAuthorityClickListener implements DialogInterface.OnClickListener {

    final QuadetecMenu owner;

    FreeAuthorityClickListener(QuadetecMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new CustomDialogBuilder(ParentActivity.getCurrentActivity())
                .setTitleText(Quadetec.getActiveActivity().getString(StringIds.free_authority))
                .setMessageText(Quadetec.getActiveActivity().getString(StringIds.date_delete))
                .setPositiveButton(Quadetec.getActiveActivity().getString(Q98StringIds.exit), new ReshowDialogListener(this))
                .setNegativeButton(Quadetec.getActiveActivity().getString(StringIds.alert_dialog_ok), new ClearDataConfirmListener(this))
                .setCancelable(false).show();
    }
}
