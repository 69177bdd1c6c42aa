/*
 * Rebuilds the long-side data of the plan screen. It opens the trade-detail store in mode 0 and
 * loads condition set 1 from the shared condition database, creating it on first use. It then
 * refreshes the symbol list, opens the position summary and reloads conditions from all of these.
 * The show step is always queued to the UI thread afterwards.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.portfolio.PositionStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;

class LongPlanLoader implements Runnable {
    final ActionButtonClickListener host;

    LongPlanLoader(final ActionButtonClickListener actionbuttonclicklistener) {
        host = actionbuttonclicklistener;
    }

    public void run() {
        try {
            // The detail store is replaced on every run, so a store from an earlier long or short
            // load is not kept.
            host.plan.stockDetails = new TradeDetailStore(
                    host.plan.hostActivity, "stockmanage_details", 0);
            // The condition database is created once and then shared. ShortPlanLoader reuses the
            // same instance and name.
            if (host.plan.conditionDb == null) {
                host.plan.conditionDb = new NotifyConditionDb(
                        host.plan.hostActivity, "db_NotifyAndAlertCondition");
            }
            // Set 1 is the long side; ShortPlanLoader loads set 2.
            host.plan.conditionDb.loadConditions(1);
            host.plan.refreshSymbols();
            // The summary mode comes from isMoreDown() at run time, not from this loader, so it is
            // 0 only while isMoreDown() is true.
            final int j = host.plan.isMoreDown() ? 0 : 1;
            host.plan.stockSummary = new PositionStore(host.plan.hostActivity,
                    "stockmanage_sum", j);
            Q98_ActionPlan.reloadConditions(host.plan.hostActivity,
                    host.plan.isMoreDown(), host.plan.conditionDb,
                    host.plan.watchSymbols, host.plan.stockSummary, false,
                    host.plan.isMoreDown(), host.plan.hostActivity);
        } finally {
            // In finally, so even if a load step throws, the UI step still runs and the loading
            // dialog is dismissed.
            host.plan.runOnUiThread(new LongPlanShowRunnable(this));
        }
    }
}
