/*
 * Refreshes the chart's info view and chart on the UI thread. On the first page, when the quote
 * panel exists, it also reloads that panel.
 */
package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;

class SelectionUpdateRunnable implements Runnable
{
	final ChartQuoteListener listener;

	SelectionUpdateRunnable(ChartQuoteListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// The lookup happens on every run, but the result is only read inside the first-page
		// branch.
		Commodity commodity = Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol());
		
		ChartFragment.infoView.refresh();
		ChartFragment.chartView.redraw();
			if (Chart.currentPage == 0 && listener.fragment.quotePanel != null) {
				
				// Warrants load the pending symbol into the panel, others fragment.symbol; the selected
				// commodity must be cached here.
				if (commodity.getCategory() == SecurityType.Warrant) {
					listener.fragment.quotePanel.updateInfo(PortfolioManager.getPendingSymbol());
				} else {
					listener.fragment.quotePanel.updateInfo(listener.fragment.symbol);
				}
			}
	}
}
