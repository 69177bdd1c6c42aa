/*
 * Confirm handler for removing one stock: the adapter removes the code fixed at construction and
 * then redraws, whatever button index was passed.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class RemoveStockDialogListener implements DialogInterface.OnClickListener {
    RemoveStockDialogListener(WatchlistAdapter owner, String stockCode) {
        this.owner = owner;
        this.stockCode = stockCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.removeStock(stockCode);
        owner.notifyDataSetChanged();
    }

    final WatchlistAdapter owner;
    private final String stockCode;
}
