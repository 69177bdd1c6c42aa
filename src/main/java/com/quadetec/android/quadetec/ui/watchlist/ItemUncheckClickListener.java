/*
 * Handles a row's uncheck tap by opening the cost dialog for that row's symbol. It passes 4 when
 * isMoreDown() is true and 5 when false, the reverse of the check listener. Out-of-range positions
 * do nothing.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;
import android.view.View;

class ItemUncheckClickListener implements View.OnClickListener {
    final ActionPlanHost owner;
    private final int position;

    ItemUncheckClickListener(ActionPlanHost host, int index) {
        owner = host;
        position = index;
    }

    public void onClick(View view) {
        if (position < owner.actionPlan.watchSymbols.size()) {
            Log.e("sam", "click check");
            String symbol = owner.actionPlan.watchSymbols.get(position);
            if (owner.actionPlan.isMoreDown()) {
                owner.actionPlan.showCostDialog(symbol, 4);
            } else {
                owner.actionPlan.showCostDialog(symbol, 5);
            }
        }
    }
}
