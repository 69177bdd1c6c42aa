/*
 * Click handler for an account row in a branch ranking list: it shows the sub-chart, records the
 * row's branch as the selected one, copies that branch's level into FundamentalBroker.orderCount
 * and then opens FragmentTabActivity.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.finance.BranchRecord;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.ta.ChartActionPanel;

class AccountLinkClickListener implements View.OnClickListener {

	AccountLinkClickListener(BranchRankAdapter branchRankAdapter,
			BranchRecord account) {
		this.owner = branchRankAdapter;
		this.accountInfo = account;
	}

	@Override
	public void onClick(View v) {
		ChartActionPanel.setSubChartVisible(true);
		
		// The assignment inside the call runs first, so the static selectedBranch holds the
		// record's name before BrokerBranchCache looks that name up.
		FundamentalBroker.orderCount = BrokerBranchCache.getBranch(
				FundamentalBroker.selectedBranch = accountInfo.getName()).getLevel();

		Bundle bundle = new Bundle();
		bundle.putString("Location", "1:2");
		Intent intent = new Intent().setClass(owner.activity,
				FragmentTabActivity.class);
		intent.putExtras(bundle);
		// CLEAR_TOP reuses a FragmentTabActivity already in the task and closes the screens above
		// it, instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.activity.startActivity(intent);

	}

	private final BranchRecord accountInfo;
	final com.quadetec.android.quadetec.ui.fundamental.BranchRankAdapter owner;

}
