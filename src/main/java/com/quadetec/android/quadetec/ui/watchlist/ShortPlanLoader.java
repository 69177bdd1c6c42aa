/*
 * Rebuilds the short-side data of the plan screen. It opens the trade-detail store in mode 1 and
 * loads condition set 2 from the shared condition database, creating it on first use. It then
 * refreshes the symbol list, opens the position summary and reloads conditions from all of these.
 * The show step is always queued to the UI thread afterwards.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;

class ShortPlanLoader implements Runnable {
    final ActionButtonClickListener host;

    ShortPlanLoader(final ActionButtonClickListener actionbuttonclicklistener) {
        host = actionbuttonclicklistener;
    }

    public void run() {
        try {
            // Mode 1 is the short-side detail store; LongPlanLoader uses mode 0.
            host.plan.stockDetails = new TradeDetailStore(
                    host.plan.hostActivity, "stockmanage_details", 1);
            if (host.plan.conditionDb == null) {
                host.plan.conditionDb = new NotifyConditionDb(
                        host.plan.hostActivity, "db_NotifyAndAlertCondition");
            }
            // Set 2 is the short side; LongPlanLoader loads set 1.
            host.plan.conditionDb.loadConditions(2);
            host.plan.refreshSymbols();
            // The summary mode is read from isMoreDown() at run time, not fixed to short.
            final int j = host.plan.isMoreDown() ? 0 : 1;
            host.plan.stockSummary = new PositionStore(host.plan.hostActivity,
                    "stockmanage_sum", j);
            Q98_ActionPlan.reloadConditions(host.plan.hostActivity,
                    host.plan.isMoreDown(), host.plan.conditionDb,
                    host.plan.watchSymbols, host.plan.stockSummary, false,
                    host.plan.isMoreDown(), host.plan.hostActivity);
        } finally {
            // In finally, so the loading dialog is dismissed even if a load step throws.
            host.plan.runOnUiThread(new ShortPlanShowRunnable(this));
        }
    }
}
