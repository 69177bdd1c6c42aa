package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

/**
 * Dialog button that hands the confirmation to trade.confirmTrade().
 */
class ConfirmClickListener
        implements DialogInterface.OnClickListener {
    ConfirmClickListener(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        trade.confirmTrade();
    }

    private final Q98_ActionPlan_Trade trade;
}
