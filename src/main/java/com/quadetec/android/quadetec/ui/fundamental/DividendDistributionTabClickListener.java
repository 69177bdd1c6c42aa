/*
 * Switches the dividend-info screen to its distribution tab. Only the distribution button of the
 * six is highlighted, the dividend title row is shown and Dividend_Info tab 5 is loaded.
 * Afterwards three header cells are relabelled and the list view is rebound.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.q98.Q98StringIds;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.resources.ResourceIds2;

final class DividendDistributionTabClickListener implements View.OnClickListener {
	final FundamentalPanel page;

	DividendDistributionTabClickListener(FundamentalPanel fundamentalPanel) {
		page = fundamentalPanel;
	}

	@Override
	public void onClick(View v) {
		page.capitalIncrementButton.setSelected(false);
		page.exDividendButton.setSelected(false);
		page.exRightButton.setSelected(false);
		page.meetingButton.setSelected(false);
		page.taxCreditButton.setSelected(false);
		page.dividendDistributionButton.setSelected(true);
		// The meeting, ex-right and tax-credit listeners hide this title row, but this tab shows
		// it.
		page.dividendTitleRow.setVisibility(View.VISIBLE);

		// selectedTab is stored on the panel before loadPage receives it.
		page.selectedTab = 5;
		page.loadPage(FundamentalType.Dividend_Info.ordinal(),
				page.selectedTab);

		// The headers are set after loadPage, so this text replaces any text that the load left in
		// those cells.
		TextView A = (TextView) page.dividendInfoView
				.findViewById(ResourceIds2.realtimecount_HearderView02);
		TextView B = (TextView) page.dividendInfoView
				.findViewById(ResourceIds2.realtimecount_HearderView03);
		TextView C = (TextView) page.dividendInfoView
				.findViewById(ResourceIds2.realtimecount_HearderView04);
		A.setText(PriceFormatter.formatLabel(page.getResources().getString(
				Q98StringIds.fa_1_4_02)));
		B.setText(PriceFormatter.formatLabel(page.getResources().getString(
				Q98StringIds.fa_1_4_03)));
		C.setText(PriceFormatter.formatLabel(page.getResources().getString(
				Q98StringIds.fa_1_4_04)));

		// page.listView is fetched again from dividendInfoView, so later uses of it reach this
		// view's list.
		page.listView = (ListView) page.dividendInfoView
				.findViewById(ResourceIds2.FA_ListView);

	}
}
