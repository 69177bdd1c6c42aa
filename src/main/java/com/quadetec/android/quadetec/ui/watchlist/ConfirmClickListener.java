/*
 * Holds a reference to the trade screen and forwards the click to it. whichButton is ignored, so
 * the same action runs for whichever button this is attached to.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

/**
 * Dialog button that hands the confirmation to trade.showDefaultBlocks().
 */
class ConfirmClickListener
        implements DialogInterface.OnClickListener {
    ConfirmClickListener(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        trade.showDefaultBlocks();
    }

    private final Q98_ActionPlan_Trade trade;
}
