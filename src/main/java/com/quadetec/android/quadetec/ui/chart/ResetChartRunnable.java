/*
 * Posted on the UI thread; it refreshes the static info view and redraws the static chart view.
 */
package com.quadetec.android.quadetec.ui.chart;

class ResetChartRunnable implements Runnable
{
	final ChartQuoteListener listener;

	ResetChartRunnable(ChartQuoteListener listener) {
        this.listener = listener;
    }
	
	@Override
    public void run() {
        ChartFragment.infoView.refresh();
        ChartFragment.chartView.redraw();
    }
}
