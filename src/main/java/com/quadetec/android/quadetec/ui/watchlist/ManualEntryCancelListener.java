/*
 * The click handler has an empty body, so pressing its button changes no stored value or screen
 * field, unlike the save handlers that write the item and persist values.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class ManualEntryCancelListener
        implements DialogInterface.OnClickListener {
    final TradeButtonClickListener parent;

    ManualEntryCancelListener(TradeButtonClickListener parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        // Nothing to do; the dialog closes itself.
    }
}
