/*
 * Handles the add-stock button on the action plan settings screen by opening a picker screen;
 * which screen opens depends on the market the app runs in.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.commodityselector.Commodityselector_q98;
import com.quadetec.android.quadetec.ui.commodityselector.ManagePortfolio_add_q98k;

class AddStockClickListener implements View.OnClickListener {
  final Q98_ActionPlanSettingActivity activity;

  AddStockClickListener(final Q98_ActionPlanSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v1) {
    // For the Taiwan market the selector opens with a "mode" extra of 1; other markets open the
    // portfolio add screen with no extras.
    if (Quadetec.isTaiwanMarket()) {
      Bundle bundle = new Bundle();
      bundle.putInt("mode", 1);
      activity.activity.startActivity(
          new Intent(activity, Commodityselector_q98.class).putExtras(bundle));
    } else {
      final Intent intent = new Intent();
      intent.setClass(activity.activity, ManagePortfolio_add_q98k.class);
      activity.activity.startActivity(intent);
    }
  }
}
