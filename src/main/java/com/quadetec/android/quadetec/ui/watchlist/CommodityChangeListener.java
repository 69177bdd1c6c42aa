/*
 * Recomputes the alert state of a newly selected symbol against the plan's condition database and
 * watch list, while holding the monitor of the symbol string.
 */
package com.quadetec.android.quadetec.ui.watchlist;

/**
 * 這是當交易物件有改變時負責通知 Q98_ActionPlan
 */

class CommodityChangeListener implements CommoditySelectionListener {
    final Q98_ActionPlan plan;

    CommodityChangeListener(Q98_ActionPlan action_plan){
        this.plan = action_plan;
    }

    @Override
    public void onCommoditySelected(String symbol) {
        synchronized (symbol) {
            plan.computeAlertState(
                symbol,
                plan.conditionDb, 
                plan.watchSymbols);
        }
    }
}
