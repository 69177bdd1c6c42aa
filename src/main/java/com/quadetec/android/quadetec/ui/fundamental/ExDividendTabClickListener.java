/*
 * Makes the ex-dividend button the only selected one of the six tab buttons on the
 * FundamentalPanel. It also hides the dividend title row, then records and loads tab 2.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

class ExDividendTabClickListener implements View.OnClickListener {
    final FundamentalPanel fragment;
	ExDividendTabClickListener(FundamentalPanel tabfragment) {
        fragment = tabfragment;
    }
	@Override
	public void onClick(View view) {
        fragment.capitalIncrementButton.setSelected(false);
        fragment.exDividendButton.setSelected(true);
        fragment.exRightButton.setSelected(false);
        fragment.meetingButton.setSelected(false);
        fragment.taxCreditButton.setSelected(false);
        fragment.dividendDistributionButton.setSelected(false);
        fragment.dividendTitleRow.setVisibility(View.GONE);
        // selectedTab and the second loadPage argument hold the same value, 2.
        fragment.selectedTab = 2;
		fragment.loadPage(5, 2);
	}
}
