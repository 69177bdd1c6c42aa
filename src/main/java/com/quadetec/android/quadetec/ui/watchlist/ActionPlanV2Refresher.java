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
    // The cache is re-read on every run, so a replaced entry is picked up. A missing entry leaves
    // all texts unchanged.
    plan.stockEntry = (StockEntry) PortfolioManager.itemCache.get(plan.symbol);
    if (plan.stockEntry != null) {
      plan.history = plan.stockEntry.history;
      float diff = plan.history.getLastPrice() - plan.history.getPrevPrice();
      // If any one of the three values formats as "----", all three texts show "----" together.
      if (!PriceFormatter.formatChange(diff, plan.symbol).equals("----")
          && !PriceFormatter.formatPrice(plan.symbol, plan.history.getPrevPrice()).equals(
              "----")
          && !PriceFormatter.formatPrice(plan.symbol, plan.history.getLastPrice()).equals(
              "----")) {
        plan.lastPriceText.setText(PriceFormatter.formatPrice(plan.symbol,
            plan.history.getLastPrice()));
        plan.changeText.setText(PriceFormatter.formatChange(diff, plan.symbol));

        // The rate is built from the formatted change and previous price parsed back to float, so
        // it uses the rounded values shown on screen.
        plan.rateText.setText(PriceFormatter.formatRate(
            Float.parseFloat(PriceFormatter.formatChange(diff, plan.symbol)),
            Float.parseFloat(PriceFormatter.formatPrice(plan.symbol, plan.history.getPrevPrice())),
            true, true));
      } else {
        plan.lastPriceText.setText("----");
        plan.changeText.setText("----");
        plan.rateText.setText("----");
      }
      // The last price is always white. Change and rate go through applyHistoryValue even when
      // they show "----".
      plan.lastPriceText.setTextColor(Color.WHITE);
      Q98_ActionPlan_V2.applyHistoryValue(plan, plan.history, plan.changeText, 0);
      Q98_ActionPlan_V2.applyHistoryValue(plan, plan.history, plan.rateText, 0);
    }
  }
}
