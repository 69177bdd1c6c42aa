package com.quadetec.android.quadetec;

import android.content.DialogInterface;

/**
 * Reopens the owning menu's dialog, reached through two owner links.
 */
class ReshowDialogListener implements DialogInterface.OnClickListener {

    final FreeAuthorityClickListener owner;

    ReshowDialogListener(FreeAuthorityClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.dialog.show();
    }
}
