/*
 * Opens the plan's cost dialog for the symbol at this listener's position, using mode 0 when
 * isMoreDown is true and 1 otherwise; a position beyond watchSymbols is ignored.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;
import android.view.View;

class OrderCancelPrimaryClickListener implements View.OnClickListener {

	final ActionPlanHost owner;

	private final int position;

	OrderCancelPrimaryClickListener(final ActionPlanHost host, final int position){
		owner = host;
		this.position = position;
	}

	public void onClick(View v) {

		if(position < owner.actionPlan.watchSymbols.size()) {
	        Log.e("Alex", "click check");
			String s = owner.actionPlan.watchSymbols.get(position);

        // The opposite of OrderCancelSecondaryClickListener, which uses 1 when isMoreDown is true.
        if(owner.actionPlan.isMoreDown()){
        	owner.actionPlan.showCostDialog(s, 0);
        } else{
        	owner.actionPlan.showCostDialog(s, 1);
        }
		}
    }
};
