/*
 * Dialog button handler with an empty body, so a tap on its button has no effect beyond what the
 * dialog itself does.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    EmptyDialogListener(WatchlistAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    final WatchlistAdapter owner;
}
