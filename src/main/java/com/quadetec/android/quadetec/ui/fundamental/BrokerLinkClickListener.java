/*
 * Click handler for a broker row in a branch ranking list: it marks that broker's branch as
 * selected, stores the branch's level in the static FundamentalBroker.orderCount, and opens
 * FragmentTabActivity with a "Location" extra.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.finance.BranchRecord;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;

class BrokerLinkClickListener implements View.OnClickListener {

	BrokerLinkClickListener(BranchRankAdapter branchRankAdapter,
			BranchRecord brokerName) {
		this.owner = branchRankAdapter;
		this.brokerInfo = brokerName;
	}

	@Override
	public void onClick(View v) {
		ChartActionPanel.setSubChartVisible(true);
		// selectedBranch is written before BrokerBranchCache.getBranch runs, because the lookup
		// takes the value of the assignment.
		FundamentalBroker.orderCount = BrokerBranchCache.getBranch(
				FundamentalBroker.selectedBranch = brokerInfo.getName()).getLevel();
		
		Bundle bundle = new Bundle();
		bundle.putString("Location", "1:2");
		Intent intent = new Intent().setClass(owner.activity,
				FragmentTabActivity.class);
		intent.putExtras(bundle);
		// NEW_TASK lets the start work from a non-Activity context, and CLEAR_TOP brings back an
		// existing FragmentTabActivity rather than adding another.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.activity.startActivity(intent);

	}

	private final BranchRecord brokerInfo;
	final com.quadetec.android.quadetec.ui.fundamental.BranchRankAdapter owner;

}
