/*
 * Opens the plan's cost dialog for the symbol at this listener's position, using mode 1 when
 * isMoreDown is true and 0 otherwise, the reverse of the primary cancel listener.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;
import android.view.View;

class OrderCancelSecondaryClickListener implements View.OnClickListener {
	final ActionPlanHost owner;

	private final int position;
	
	OrderCancelSecondaryClickListener(final ActionPlanHost host, final int position) {
		owner = host;
		this.position = position;
	}
	
	public void onClick(View v) {
		// An out-of-range position is skipped silently, and no log line is written.
		if(position < owner.actionPlan.watchSymbols.size()) {
	        Log.e("Alex", "click check");
			String s = owner.actionPlan.watchSymbols.get(position);
			
	        if(owner.actionPlan.isMoreDown()) {
	        	owner.actionPlan.showCostDialog(s, 1);
	        } else {
	        	owner.actionPlan.showCostDialog(s, 0);
	        }
		}
    }
};
