/*
 * Handles the second list dialog in the add-to-portfolio flow. The tapped row is stored as an
 * action for the stock code, the shared condition lists on WatchlistPage are reloaded from the
 * database, and then the adapter is told to redraw.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class AddActionListConfirmListener implements DialogInterface.OnClickListener {
    AddActionListConfirmListener(AddActionListDialogListener owner, String stockCode) {
        this.owner = owner;
        this.stockCode = stockCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Row 0 maps to action 1 and any other row maps to action 2; for example, which = 1 stores
        // 2.
        owner.owner.notifyDb.updateAction(stockCode, which == 0 ? 1 : 2);
        
        if (owner.owner.notifyDb == null) {
            owner.owner.notifyDb = new NotifyConditionDb(owner.owner.context, "db_NotifyAndAlertCondition");
            // The long-code list goes to notifyConditions and the short-code list to
            // alertConditions; both are static, so every user of WatchlistPage sees the new
            // values.
            WatchlistPage.notifyConditions = owner.owner.notifyDb.listLongCodes();
            WatchlistPage.alertConditions = owner.owner.notifyDb.listShortCodes();
        } else {
            WatchlistPage.notifyConditions = owner.owner.notifyDb.listLongCodes();
            WatchlistPage.alertConditions = owner.owner.notifyDb.listShortCodes();
        }
        
        // Called after the static lists are replaced, so rows rebuilt from them see the updated
        // conditions.
        owner.owner.notifyDataSetChanged();
    }

    final AddActionListDialogListener owner;
    private final String stockCode;
}
