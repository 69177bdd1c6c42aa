/*
 * Runs on the UI thread after a branch data refresh. Only when BrokerBranchInOut's last branch,
 * period type and side equal the current ones, and for LotSize.ZERO periods the requested dates
 * equal the data's dates, does it clear the loading flag, redraw the list and show the data's date
 * range.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.finance.BrokerBranchTradeData;
import com.quadetec.android.quadetec.data.finance.LotSize;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;

class UiRefreshTask implements Runnable {

	UiRefreshTask(BranchUpdateListener branchupdatelistener) {
		listener = branchupdatelistener;
	}

	final BranchUpdateListener listener;

	@Override
	public void run() {
		// only refresh when the received data matches the current request
		if(BrokerBranchInOut.lastBranch.equals(BrokerBranchInOut.selectedBranch)  
		&& BrokerBranchInOut.lastPeriodType==
		BrokerBranchInOut.periodType
		&& BrokerBranchInOut.lastSide==BrokerBranchInOut.tradeSide
		&& (BrokerBranchInOut.lastPeriodType!=LotSize.ZERO
		|| BrokerBranchInOut.requestStartDate==BrokerBranchTradeData.getStartDate()
		&& BrokerBranchInOut.requestEndDate==BrokerBranchTradeData.getEndDate()))
		{
			// A reply that fails the check changes nothing, so loading stays set and the list
			// keeps its old contents.
			listener.branchInOut.loading = false;
			listener.branchInOut.adapter.notifyDataSetChanged();
			// A range that starts and ends on the same date shows that one date; otherwise it
			// shows "start - end" in the same format.
			if( BrokerBranchTradeData.getStartDate() ==
					BrokerBranchTradeData.getEndDate()  )
				listener.branchInOut.dateText.setText(PriceFormatter.formatDate(BrokerBranchTradeData.getStartDate(),
						DateField.YYYY_MM_DD2) );

			else listener.branchInOut.dateText.setText(PriceFormatter.formatDate(BrokerBranchTradeData.getStartDate(),
					DateField.YYYY_MM_DD2) + " - " + PriceFormatter.formatDate(BrokerBranchTradeData.getEndDate(),
					DateField.YYYY_MM_DD2));

		}
	}
}
