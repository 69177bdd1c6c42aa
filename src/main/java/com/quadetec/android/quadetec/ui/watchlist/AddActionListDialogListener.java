/*
 * First step of a two-dialog flow. The row picked in a portfolio list chooses the portfolio that
 * receives the currently selected symbol, and that symbol is registered through
 * WiselyNotifySetting.addNotify. A second list of owner.actionTypes is then shown, and its choice
 * is handled by AddActionListConfirmListener with the same stock code.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.app.Activity;
import android.content.DialogInterface;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.Q98.util.ParentActivity;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;

class AddActionListDialogListener implements DialogInterface.OnClickListener {
    AddActionListDialogListener(WatchlistAdapter owner, String stockCode) {
        this.owner = owner;
        this.stockCode = stockCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // which is used as an index into PortfolioManager.portfolios, so the dialog's rows must be
        // in the same order as that list.
        PortfolioManager portfolio = (PortfolioManager) com.quadetec.android.quadetec.data.company.PortfolioManager.portfolios.get(which);
        // The symbol comes from PortfolioManager's current selection, not from stockCode;
        // stockCode is only passed on to the next dialog.
        String selectedSymbol = com.quadetec.android.quadetec.data.company.PortfolioManager.getSelectedSymbol();
        portfolio.addItem(selectedSymbol);
        String selectedSymbol2 = com.quadetec.android.quadetec.data.company.PortfolioManager.getSelectedSymbol();
        WiselyNotifySetting.addNotify(selectedSymbol2);
        Activity currentActivity = ParentActivity.getCurrentActivity();
        // The builder is made on the activity from ParentActivity, while the title string is read
        // through Quadetec.getActiveActivity().
        ListDialogBuilder dialogBuilder = new ListDialogBuilder(currentActivity);
        dialogBuilder.showList(owner.actionTypes, 
            Quadetec.getActiveActivity().getString(com.quadetec.android.resources.StringIds.option_add_actionlist2), 
            new AddActionListConfirmListener(this, stockCode));
    }

    /**
     * Supplies actionTypes, and AddActionListConfirmListener reaches the adapter's database and
     * redraw through this field.
     */
    final WatchlistAdapter owner;
    private final String stockCode;
}
