/*
 * Confirms removal of the watch-list entry at a fixed index. When quote subscriptions are in use
 * it drops the subscription first, then removes the item and schedules a refresh.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;

import java.util.List;

/**
 * 水平選單「刪除股票」的 confirm 按鈕點下的動作。
 */
class DeleteItemClickListener implements DialogInterface.OnClickListener {
    final Q98_ActionPlan plan;
    private final int index;

    DeleteItemClickListener(Q98_ActionPlan action_plan, int i) {
        this.plan = action_plan;
        this.index = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(Quadetec.usesQuoteSubscription()){
            List<String> long_list = plan.conditionDb.listLongCodes();
            List<String> short_list = plan.conditionDb.listShortCodes();
            // The symbol is unsubscribed unless it appears in both the long and the short code
            // lists, so a symbol found in only one of them is still unsubscribed.
            if(!(long_list.contains(plan.watchSymbols.get(index)) && short_list.contains(plan.watchSymbols.get(index)))){
                PortfolioManager.unsubscribeSymbol(plan.watchSymbols.get(index));
            }
        }
        plan.removeItem(index);
        plan.scheduleDelayedRefresh();
    }
}
