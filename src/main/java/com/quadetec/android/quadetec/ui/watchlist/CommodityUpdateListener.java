/*
 * Reacts to new data for a stock. It ignores symbols that are not in the plan's full list; for
 * listed ones it updates the alert date, recomputes the alert state and schedules a delayed list
 * refresh.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.cache.DataListener;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;

class CommodityUpdateListener implements DataListener {
    final Q98_ActionPlan plan;

    CommodityUpdateListener(final Q98_ActionPlan action_plan){
        this.plan = action_plan;
    }
    @Override
    public void onDataReceived(StockEntry se) {
        // Membership is checked in allSymbols, while the recompute is given watchSymbols.
        if (plan.allSymbols.contains(se.getKey())) {
            ScreenerDb.updateAlertDate(se.getKey());
            plan.computeAlertState(
                    se.getKey(),
                    plan.conditionDb,
                    plan.watchSymbols);
            plan.scheduleDelayedRefresh();
        }
    }
}
