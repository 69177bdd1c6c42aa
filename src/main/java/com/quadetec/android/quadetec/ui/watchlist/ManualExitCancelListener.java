/*
 * The click handler has an empty body, so pressing its button leaves the stored manual-out value,
 * block330 and secondFieldValid exactly as they were.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class ManualExitCancelListener
        implements DialogInterface.OnClickListener {
    final TradeButtonClickListener parent;

    ManualExitCancelListener(TradeButtonClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog closes itself.
    }
}
