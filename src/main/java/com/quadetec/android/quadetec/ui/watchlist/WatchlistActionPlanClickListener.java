/*
 * Dispatches clicks on the action-plan screen's buttons by view id; any other id is ignored.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.commodityselector.ManagePortfolio_add_q98k;
import com.quadetec.android.quadetec.ui.guide.help_watchlists;
import com.quadetec.android.resources.ResourceIds2;

class WatchlistActionPlanClickListener implements View.OnClickListener {
    final Watchlist_ActionPlan plan;

    WatchlistActionPlanClickListener(Watchlist_ActionPlan plan) {
        this.plan = plan;
    }

    public void onClick(final View v) {

        // The plan and portfolio buttons store true or false under actionPlanOrPortfolioKey, then
        // call selectPortfolioTab after the preference is written.
        if (v.getId() == ResourceIds2.bt_plan) {
            plan.putBooleanPref(
                    plan.actionPlanOrPortfolioKey, true);
            plan.selectPortfolioTab();

        } else if (v.getId() == ResourceIds2.bt_portfolio) {
            plan.putBooleanPref(
                    plan.actionPlanOrPortfolioKey, false);
            plan.selectPortfolioTab();
        } else if (v.getId() == ResourceIds2.bt_more) {
            // More flips the stored longOrShortKey value, then updateMoreButton reflects the
            // change.
            plan.putBooleanPref(plan.longOrShortKey,
                    !plan.getBooleanPref(plan.longOrShortKey));
            plan.updateMoreButton();
        } else if (v.getId() == ResourceIds2.add_btn) {
            Intent intent = new Intent();
            intent.setClass(plan.activity, ManagePortfolio_add_q98k.class);
            plan.activity.startActivity(intent);

        } else if (v.getId() == ResourceIds2.bt_question) {
            // Help opens help_watchlists with key_moveTo set to 6, using plan itself as the
            // context rather than plan.activity.
            Bundle bundle = new Bundle();
            Intent i = new Intent();
            bundle.putInt("key_moveTo", 6);
            i.setClass(plan, help_watchlists.class);
            i.putExtras(bundle);
            plan.startActivity(i);
        }

    }
}
