/*
 * Launches StockManage_addPortfolioV2 as a sell with buyOrsell 1 for the watch symbol at this
 * listener's position. It differs from AddPortfolioBuyClickListener only in that flag.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.ui.stockmanage.StockManage_addPortfolioV2;

class AddPortfolioSellClickListener implements View.OnClickListener {
	
	final ActionPlanHost owner;

	/**
	 * Index into watchSymbols, fixed when the listener is created and checked again on each click.
	 */
	private final int position;
	
	AddPortfolioSellClickListener(final ActionPlanHost host, final int position) {
		owner = host;
		this.position = position;
	}
	
	/**
	 * Same as the buy listener except buyOrsell is 1; side comes from isMoreDown, cost type from
	 * getCostType, request code 0.
	 */
	public void onClick(View v) {
		// Skips a position that outlived a shrinking watchSymbols list; without this check, get
		// would throw IndexOutOfBoundsException.
		if (position >= owner.actionPlan.watchSymbols.size()) {
			return;
		}
		final String s = owner.actionPlan.watchSymbols.get(position);
        
		Bundle bundle = new Bundle();
		bundle.putString("CommodityKeyId", s);
		bundle.putBoolean("shortOrlong", owner.actionPlan.isMoreDown());
		bundle.putInt("buyOrsell", 1);
		// The cost type is looked up per symbol at click time, so a change made after the row was
		// built is still passed on.
		bundle.putInt("costType", owner.actionPlan.getCostType(s));
		Intent i = new Intent();
		i.setClass(owner.actionPlan.hostActivity, StockManage_addPortfolioV2.class);
		i.putExtras(bundle);
		owner.actionPlan.startActivityForResult(i, 0);
	}
};
