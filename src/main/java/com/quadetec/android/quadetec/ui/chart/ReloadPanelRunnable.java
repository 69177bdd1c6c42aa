/*
 * Posted on the UI thread; it reloads the quote panel for the fragment's symbol and then updates
 * the chart state.
 */
package com.quadetec.android.quadetec.ui.chart;

class ReloadPanelRunnable implements Runnable
{
	final ChartQuoteListener listener;

	ReloadPanelRunnable(ChartQuoteListener listener) {
        this.listener = listener;
    }
	
	@Override
    public void run() {
		listener.fragment.quotePanel.updateInfo(listener.fragment.symbol);
		listener.fragment.updateChartState();
	}
}
