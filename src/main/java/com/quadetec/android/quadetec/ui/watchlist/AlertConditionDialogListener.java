/*
 * Stores a notification action for one stock chosen in a dialog, with the adapter's lastAction
 * deciding how the tapped row is read. It then reloads the shared condition lists on WatchlistPage
 * and redraws the adapter.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

class AlertConditionDialogListener implements DialogInterface.OnClickListener {
    AlertConditionDialogListener(WatchlistAdapter owner, String stockCode) {
        this.owner = owner;
        this.stockCode = stockCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        
        // With lastAction 0 the row picks the action (row 0 gives 1, any other row gives 2). With
        // lastAction 1 action 2 is stored and with lastAction 2 action 1 is stored, whatever row
        // was tapped; any other lastAction stores nothing.
        if (owner.lastAction == 0) {
            owner.notifyDb.updateAction(stockCode, which == 0 ? 1 : 2);
        } else if (owner.lastAction == 1) {
            owner.notifyDb.updateAction(stockCode, 2);
        } else if (owner.lastAction == 2) {
            owner.notifyDb.updateAction(stockCode, 1);
        }
        
        if (owner.notifyDb == null) {
            owner.notifyDb = new NotifyConditionDb(owner.context, "db_NotifyAndAlertCondition");
            WatchlistPage.notifyConditions = owner.notifyDb.listLongCodes();
            WatchlistPage.alertConditions = owner.notifyDb.listShortCodes();
        } else {
            WatchlistPage.notifyConditions = owner.notifyDb.listLongCodes();
            WatchlistPage.alertConditions = owner.notifyDb.listShortCodes();
        }
        
        // Runs after the static lists are replaced, so redrawn rows see the new conditions.
        owner.notifyDataSetChanged();
    }

    final WatchlistAdapter owner;
    private final String stockCode;
}
