/*
 * Status listener that ignores the stock entry it receives and posts a ChartRefreshTask through
 * the chart's runOnUiThread, so the redraw happens there.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.StatusListener;

class ChartUpdateListener implements StatusListener {
	final StockManageAssestChart chart;
	ChartUpdateListener(StockManageAssestChart chart) {
		this.chart = chart;
	}
	@Override
	public void onStatus(StockEntry paramStockEntry) {
		chart.runOnUiThread(new ChartRefreshTask(this));
	}
}
