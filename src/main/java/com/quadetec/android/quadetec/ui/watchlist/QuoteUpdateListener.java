/*
 * Handles a quote status update. Only watched symbols count; for them, when alert checking is on
 * and the plan reports that the symbol needs it, the alert state is recomputed, and then a delayed
 * refresh is scheduled.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.StatusListener;

import java.util.List;

/**
 * 有關交易物件更新後的接續動作。
 */

class QuoteUpdateListener implements StatusListener {
    final Q98_ActionPlan plan;

    QuoteUpdateListener(Q98_ActionPlan action_plan) {
        this.plan = action_plan;
    }

    @Override
    public void onStatus(StockEntry se) {
        // The watch list is read once, so the membership check and the recompute use the same list
        // reference.
        final List<String> syms = plan.watchSymbols;
        if (syms.contains(se.getKey())) {
            if(Quadetec.isAlertCheckEnabled()){
                QuoteData quoteData = se.history;

                if(plan.needsRecompute(se.getKey())){
                    plan.computeAlertState(se.getKey(), plan.conditionDb, syms);
                }
            }
            plan.scheduleDelayedRefresh();
        }
    }
}
