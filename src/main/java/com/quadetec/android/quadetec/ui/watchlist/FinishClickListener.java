package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

/**
 * Saves the changed auto-trade rules and closes the screen (saveAutoTrade ends with finish);
 * nothing else saves them.
 */
class FinishClickListener
        implements DialogInterface.OnClickListener {
    FinishClickListener(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        trade.saveAutoTrade();
    }

    private final Q98_ActionPlan_Trade trade;
}
