/*
 * Flips the panel's EPS mode. It rebuilds the series with buildEpsChart when quarterly, with chart
 * type 0, and with buildRevenueChart otherwise, with type 1. It then renames the columns,
 * refreshes the list and redraws the chart.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

final class EpsToggleListener implements View.OnClickListener {

	final FundamentalPanel page;

	EpsToggleListener(FundamentalPanel fundamentalPanel) {
		page = fundamentalPanel;
	}

	@Override
	public void onClick(View v) {
		page.isQuarterlyEps = !page.isQuarterlyEps;
		if (page.isQuarterlyEps) {
			page.buildEpsChart();
			page.epsChart.setType(0);
		} else {
			page.buildRevenueChart();
			page.epsChart.setType(1);
		}
		page.setEPSColumnName(page.isQuarterlyEps);
		page.defaultAdapter.notifyDataSetChanged();
		page.epsChart.invalidate();
	}
}
