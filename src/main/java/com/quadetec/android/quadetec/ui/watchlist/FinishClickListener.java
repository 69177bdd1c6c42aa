package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

/**
 * Closes the whole host activity, not just the dialog.
 */
class FinishClickListener
        implements DialogInterface.OnClickListener {
    FinishClickListener(Q98_ActionPlan_Trade trade) {
        this.trade = trade;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        trade.activity.finish();
    }

    private final Q98_ActionPlan_Trade trade;
}
