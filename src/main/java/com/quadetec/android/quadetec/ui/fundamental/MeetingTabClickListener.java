package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

/**
 * Selects the meeting tab of the dividend-info screen. Only the meeting button among the six is
 * highlighted, the dividend title row is hidden and Dividend_Info tab 0 is loaded.
 */
final class MeetingTabClickListener implements View.OnClickListener {
	final FundamentalPanel page;

	MeetingTabClickListener(FundamentalPanel fundamentalPanel) {
		page = fundamentalPanel;
	}

	@Override
	public void onClick(View v) {
		page.capitalIncrementButton.setSelected(false);
		page.exDividendButton.setSelected(false);
		page.exRightButton.setSelected(false);
		page.meetingButton.setSelected(true);
		page.taxCreditButton.setSelected(false);
		page.dividendDistributionButton.setSelected(false);
		page.dividendTitleRow.setVisibility(View.GONE);
		// Tab 0 is stored on the panel before loadPage receives it.
		page.selectedTab = 0;
		page.loadPage(FundamentalType.Dividend_Info.ordinal(),
				page.selectedTab);

	}
}
