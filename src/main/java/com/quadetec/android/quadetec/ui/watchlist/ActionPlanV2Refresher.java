/*
 * Re-reads the cached StockEntry for plan.commodityKey and copies its history into plan.quoteData.
 * It then writes the last price, the change from the previous close and the percent change into
 * three views, or "----" into all three. Finally it sets the view colours. It touches views, so it
 * must run on the UI thread.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.graphics.Color;

import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;

class ActionPlanV2Refresher implements Runnable {
  final Q98_ActionPlan_V2 plan;

  ActionPlanV2Refresher(Q98_ActionPlan_V2 plan) {
    this.plan = plan;
  }

  @Override
  public void run() {
    // If the cache has no entry for the key, nothing below runs and the three views keep their old
    // text and colour.
    plan.stockEntry = (StockEntry) PortfolioManager.itemCache.get(plan.commodityKey);
    if (plan.stockEntry != null) {
      plan.quoteData = plan.stockEntry.history;
      float diff = plan.quoteData.getLastPrice() - plan.quoteData.getPrevClose();
      // All three formatted values must differ from the "----" placeholder before any number is
      // shown. The percent is then computed from the formatted change and previous-close strings
      // parsed back to float, so it uses the rounded values the user sees.
      if (!PriceFormatter.formatChange(diff, plan.commodityKey).equals("----")
          && !PriceFormatter.formatPrice(plan.commodityKey, plan.quoteData.getPrevClose()).equals(
              "----")
          && !PriceFormatter.formatPrice(plan.commodityKey, plan.quoteData.getLastPrice()).equals(
              "----")) {
        plan.stockPriceView.setText(PriceFormatter.formatPrice(plan.commodityKey,
            plan.quoteData.getLastPrice()));
        plan.priceDiffText.setText(PriceFormatter.formatChange(diff, plan.commodityKey));

        plan.priceDiffPerText.setText(PriceFormatter.formatPercent(
            Float.parseFloat(PriceFormatter.formatChange(diff, plan.commodityKey)),
            Float.parseFloat(PriceFormatter.formatPrice(plan.commodityKey, plan.quoteData.getPrevClose())),
            true, true));
      } else {
        plan.stockPriceView.setText("----");
        plan.priceDiffText.setText("----");
        plan.priceDiffPerText.setText("----");
      }
      // These colour calls run in both branches, so even "----" gets the white price colour and
      // the applyPriceColor styling.
      plan.stockPriceView.setTextColor(Color.WHITE);
      plan.applyPriceColor(plan.quoteData, plan.priceDiffText, 0);
      plan.applyPriceColor(plan.quoteData, plan.priceDiffPerText, 0);
    }
  }
}
