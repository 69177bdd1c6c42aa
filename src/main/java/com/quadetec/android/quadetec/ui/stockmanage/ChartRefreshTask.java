/*
 * Runnable posted by ChartUpdateListener that rebuilds the owner chart's cash line and holding
 * values and redraws it under the points lock, skipping the sub chart in trend mode.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;

class ChartRefreshTask implements Runnable {
	final ChartUpdateListener owner;
	ChartRefreshTask(ChartUpdateListener owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		synchronized (this.owner.chart.points) {
			this.owner.chart.buildCashLine();
			this.owner.chart.computeHoldingValues();
			this.owner.chart.mainChart.invalidate();
			if (!Quadetec.isTrend())
				this.owner.chart.subChart.invalidate();
		}
		Log.d("ss", "assest chart update");
	}
}
