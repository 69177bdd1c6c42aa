/*
 * Selects the tax-credit tab of the dividend-info screen. Only the tax-credit button among the six
 * is highlighted, the dividend title row is hidden and Dividend_Info tab 4 is loaded.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

final class TaxCreditTabClickListener implements View.OnClickListener {
	final FundamentalPanel page;

	TaxCreditTabClickListener(FundamentalPanel fundamentalPanel) {
		page = fundamentalPanel;
	}

	@Override
	public void onClick(View v) {
		page.capitalIncrementButton.setSelected(false);
		page.exDividendButton.setSelected(false);
		page.exRightButton.setSelected(false);
		page.meetingButton.setSelected(false);
		page.taxCreditButton.setSelected(true);
		page.dividendDistributionButton.setSelected(false);
		page.dividendTitleRow.setVisibility(View.GONE);
		// Tab 4 is stored on the panel before loadPage receives it.
		page.selectedTab = 4;
		page.loadPage(FundamentalType.Dividend_Info.ordinal(),
				page.selectedTab);
	}
}
