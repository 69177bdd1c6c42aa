/*
 * Refreshes the broker branch cache and opens the stocker screen in mode 8, the mode whose back
 * key steps from the branch list back to the company list.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.view.View;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;

class SearchOpenListener implements View.OnClickListener {
	
	final BrokerBranchInOut activity;
	
	SearchOpenListener(BrokerBranchInOut activity) {
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		BrokerBranchCache.requestUpdate();
		// Clearing isRefreshing keeps stockerActivity's back key off the chart-reset path.
		FundamentalBroker.isRefreshing = false;
		BrokerBranchInOut.activity.startActivityForResult(new Intent(BrokerBranchInOut.activity, stockerActivity.class).putExtra("mode", 8), 0);
	}
}
