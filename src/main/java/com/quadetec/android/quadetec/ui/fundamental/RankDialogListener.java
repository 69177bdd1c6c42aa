/*
 * Applies a choice from the ranking dialog. It maps the chosen item to a trade side and requests
 * new ranking data only when that side, the branch or the period differs from the last request. It
 * then refreshes the screen, records the choice and updates the label text.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.brokerbranch.BrokerBranchCache;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.TradeSide;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.StringIds;

class RankDialogListener implements DialogInterface.OnClickListener {
	
	final BranchInOutRankClickListener parent;
	
	RankDialogListener(BranchInOutRankClickListener parent) {
		
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		
		// Items 0 to 3 map to buy, sell, total and difference, and any other value falls back to
		// buy.
		switch(which) {
			case 0:
				BrokerBranchInOut.tradeSide = TradeSide.BUY;
				break;
			case 1:
				BrokerBranchInOut.tradeSide = TradeSide.SELL;
				break;
			case 2:
				BrokerBranchInOut.tradeSide = TradeSide.TOTALBUYSELL;
				break;
			case 3:
				BrokerBranchInOut.tradeSide = TradeSide.DIFFBUYSELL;
				break;
			default:
				BrokerBranchInOut.tradeSide = TradeSide.BUY;
				break;
		}
		
		// Without a login no request is sent, but the screen still refreshes and the label still
		// changes below.
		if (!Client.isLoggedIn()) {
			ToastUtil.show(BrokerBranchInOut.activity, parent.activity.getResources().getString(StringIds.branch_warning2));
		} else if (!BrokerBranchInOut.lastBranch.equals(BrokerBranchInOut.selectedBranch)
			|| BrokerBranchInOut.lastPeriodType != BrokerBranchInOut.periodType
			|| BrokerBranchInOut.lastSide != BrokerBranchInOut.tradeSide) {
			
			// Only request new data when the branch, period or side changed
			DataDispatcher.requestTitles(BrokerBranchCache.getBranch(BrokerBranchInOut.selectedBranch), BrokerBranchInOut.tradeSide, BrokerBranchInOut.periodType);
			parent.activity.dataChanged = true;
			// The last-request fields are updated only after a request, so a repeated choice sends
			// nothing.
			BrokerBranchInOut.lastBranch = BrokerBranchInOut.selectedBranch;
			BrokerBranchInOut.lastPeriodType = BrokerBranchInOut.periodType;
			BrokerBranchInOut.lastSide = BrokerBranchInOut.tradeSide;
		}
		
		parent.activity.refreshData();
		
		// The label is read from the string array at the same index as which.
		BrokerBranchInOut.rankIndex = which;
		parent.activity.branchText.setText(parent.activity.getResources().getStringArray(ResourceIds.fundamental_branch_1)[which]);
		
		dialog.dismiss();
	}
}
