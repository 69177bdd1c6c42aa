/*
 * Rebuilds the shared alert-status map for the watched symbols and schedules a delayed refresh.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;

class UpdateFilterRunnable implements Runnable {
    final Q98_ActionPlan plan;

    UpdateFilterRunnable(Q98_ActionPlan action_plan){
        this.plan = action_plan;
    }

    public void run() {
        // firstLoad is cleared just before the check, so every run rebuilds the map.
        plan.firstLoad = false;
        //更新動作
        if (!plan.firstLoad) {
            Q98_ActionPlan.indicatorResults = ScreenerDb.buildAlertStatusMap(plan.watchSymbols);
        }
        plan.scheduleDelayedRefresh();
    }
}
