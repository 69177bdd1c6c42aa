/*
 * Dialog button handler whose body is empty; tapping its button changes no state, and only the
 * dialog's own click handling runs.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class EmptyDialogListenerAlt implements DialogInterface.OnClickListener {
    EmptyDialogListenerAlt(WatchlistAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    final WatchlistAdapter owner;
}
