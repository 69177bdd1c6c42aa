/*
 * Dialog button handler that empties the page's collected multi-select stock codes and then
 * cancels the dialog.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class ClearSelectionDialogListener implements DialogInterface.OnClickListener {
    ClearSelectionDialogListener(WatchlistPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.addedStockCodes.clear();
        dialog.cancel();
    }

    final WatchlistPage owner;
}
