package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.tick.StatusListener;
import com.quadetec.android.quadetec.data.company.StockEntry;

class ActionPlanV2UpdateListener implements StatusListener {
  final Q98_ActionPlan_V2 plan;

  ActionPlanV2UpdateListener(Q98_ActionPlan_V2 plan) {
    this.plan = plan;
  }

  @Override
  public void onStatus(final StockEntry item) {
    // contains is used, not equals, so any key that is a substring of the plan's symbol triggers
    // the full refresh.
    if (plan.commodityKey.contains(item.getKey())) {
      // QuoteData tells its listeners on the connection thread; the views are set on the UI thread.
      plan.runOnUiThread(new Runnable() {
        public void run() {
          plan.refreshHeader();
          plan.updatePriceDisplay();
          plan.updateAlertFlags();
          plan.updateCostDisplayAsync();
        }
      });
    }
  }
}
