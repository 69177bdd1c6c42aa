/*
 * Opens the cost dialog for the symbol at this position, using mode 2 when isMoreDown is true and
 * 3 otherwise; with the two cancel listeners, modes 0 to 3 are covered.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;
import android.view.View;

class OrderSelectPrimaryClickListener implements View.OnClickListener {

	final ActionPlanHost owner;

	private final int position;
	
	OrderSelectPrimaryClickListener(final ActionPlanHost host, final int position){
		owner = host;
		this.position = position;
	}

	public void onClick(View v) {
		
		// A stale position past the end of watchSymbols does nothing.
		if(position < owner.actionPlan.watchSymbols.size()) {
	        Log.e("Alex", "click check");
			String s = owner.actionPlan.watchSymbols.get(position);
			if(owner.actionPlan.isMoreDown())
		        owner.actionPlan.showCostDialog(s, 2);
			else
				owner.actionPlan.showCostDialog(s, 3); 
		}
	}
};
