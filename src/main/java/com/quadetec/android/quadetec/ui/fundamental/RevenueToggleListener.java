/*
 * Flips the revenue display between quarterly and growth views. Quarterly copies the revenue
 * history items into the static revenueList and uses chart type 1. Otherwise buildGrowthSeries
 * fills the data and type 2 is used. The columns, list and chart are then refreshed.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import java.util.ArrayList;

final class RevenueToggleListener implements android.view.View.OnClickListener {

	final FundamentalPanel page;

	RevenueToggleListener(FundamentalPanel fundamentalPanel) {
		page = fundamentalPanel;
	}

	@Override
	public void onClick(View v) {
		page.isQuarterlyRevenue = !page.isQuarterlyRevenue;
		if (page.isQuarterlyRevenue) {
			// Copying into a new ArrayList means that adding to or removing from revenueList
			// leaves the history's item list unchanged.
			FundamentalPanel.revenueList = new ArrayList(
					page.faData.getRevenueHistory().getItems());
			page.revenuesChart.setType(1);
		} else {
			page.buildGrowthSeries();
			page.revenuesChart.setType(2);
		}
		page.setRevColumnName(page.isQuarterlyRevenue);
		page.defaultAdapter.notifyDataSetChanged();
		page.revenuesChart.invalidate();
	}
}
