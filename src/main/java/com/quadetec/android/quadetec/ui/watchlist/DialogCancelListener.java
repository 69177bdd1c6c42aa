/*
 * Dialog button handler whose only effect is to cancel the dialog it belongs to, which also fires
 * any cancel listener set on that dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    DialogCancelListener(WatchlistAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    final WatchlistAdapter owner;
}
