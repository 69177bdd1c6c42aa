/*
 * Mirror of OrderSelectPrimaryClickListener: it opens the cost dialog with mode 3 when isMoreDown
 * is true and 2 otherwise, for the symbol at this listener's position.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.util.Log;
import android.view.View;

class OrderSelectSecondaryClickListener implements View.OnClickListener {

	final ActionPlanHost owner;

	private final int position;
	
	OrderSelectSecondaryClickListener(final ActionPlanHost host, final int position){
		owner = host;
		this.position = position;
	}

	public void onClick(View v) {
		
		// A stale position past the end of watchSymbols does nothing.
		if(position < owner.actionPlan.watchSymbols.size()) {
	        Log.e("Alex", "click check");
			String s = owner.actionPlan.watchSymbols.get(position);
			if(owner.actionPlan.isMoreDown())
		        owner.actionPlan.showCostDialog(s, 3);
			else
				owner.actionPlan.showCostDialog(s, 2); 
		}
	}
};
