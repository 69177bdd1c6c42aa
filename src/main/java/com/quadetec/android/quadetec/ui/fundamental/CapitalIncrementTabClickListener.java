/*
 * Makes the capital-increment button the only selected one of the six tab buttons on the
 * FundamentalPanel it holds. It also hides the dividend title row, then records and loads tab 3.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

class CapitalIncrementTabClickListener implements View.OnClickListener {
    final FundamentalPanel fragment;
	CapitalIncrementTabClickListener(FundamentalPanel tabfragment) {
        fragment = tabfragment;
    }
	@Override
	public void onClick(View view) {
        fragment.capitalIncrementButton.setSelected(true);
        fragment.exDividendButton.setSelected(false);
        fragment.exRightButton.setSelected(false);
        fragment.meetingButton.setSelected(false);
        fragment.taxCreditButton.setSelected(false);
        fragment.dividendDistributionButton.setSelected(false);
        fragment.dividendTitleRow.setVisibility(View.GONE);
        // selectedTab and the second loadPage argument hold the same value, 3.
        fragment.selectedTab = 3;
		fragment.loadPage(5, 3);
	}
}
