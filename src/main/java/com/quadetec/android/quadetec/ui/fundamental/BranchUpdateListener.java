/*
 * Turns each data refresh callback into a UiRefreshTask posted through the BrokerBranchInOut
 * activity's runOnUiThread, so its views are touched on the UI thread.
 */
package com.quadetec.android.quadetec.ui.fundamental;

class BranchUpdateListener
		implements com.quadetec.android.quadetec.data.finance.Refreshable {

	BranchUpdateListener(BrokerBranchInOut brokerbranchinout) {
		branchInOut = brokerbranchinout;
	}

	final BrokerBranchInOut branchInOut;

	@Override
	public void refresh() {
		branchInOut.runOnUiThread(new UiRefreshTask(this));
	}
}
