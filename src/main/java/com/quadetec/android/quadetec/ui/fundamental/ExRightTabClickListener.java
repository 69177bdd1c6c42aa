/*
 * Selects the ex-right tab of the dividend-info screen. Only the ex-right button among the six is
 * highlighted, the dividend title row is hidden and Dividend_Info tab 1 is loaded.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

final class ExRightTabClickListener implements View.OnClickListener {
	final FundamentalPanel page;

	ExRightTabClickListener(FundamentalPanel fundamentalPanel) {
		page = fundamentalPanel;
	}

	@Override
	public void onClick(View v) {
		page.capitalIncrementButton.setSelected(false);
		page.exDividendButton.setSelected(false);
		page.exRightButton.setSelected(true);
		page.meetingButton.setSelected(false);
		page.taxCreditButton.setSelected(false);
		page.dividendDistributionButton.setSelected(false);
		page.dividendTitleRow.setVisibility(View.GONE);
		// Tab 1 is stored on the panel before loadPage receives it.
		page.selectedTab = 1;
		page.loadPage(FundamentalType.Dividend_Info.ordinal(),
				page.selectedTab);
	}
}
