/*
 * Handles a row's check tap by opening the cost dialog for the row's symbol, with 5 when
 * isMoreDown() is true and 4 otherwise. Positions past the list are ignored. The uncheck listener
 * uses the reverse pairing.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;
import android.view.View;

class ItemCheckClickListener implements View.OnClickListener {
    final ActionPlanHost owner;
    private final int position;

    ItemCheckClickListener(ActionPlanHost host, int index) {
        owner = host;
        position = index;
    }

    public void onClick(View view) {
        if (position < owner.actionPlan.watchSymbols.size()) {
            Log.e("sam", "click check");
            String symbol = owner.actionPlan.watchSymbols.get(position);
            if (owner.actionPlan.isMoreDown()) {
                owner.actionPlan.showCostDialog(symbol, 5);
            } else {
                owner.actionPlan.showCostDialog(symbol, 4);
            }
        }
    }
}
