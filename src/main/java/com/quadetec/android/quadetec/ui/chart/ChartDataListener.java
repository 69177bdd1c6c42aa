/*
 * Scrolls the realtime tick list to its newest row whenever a status update arrives for the
 * currently selected symbol. It does nothing while the fragment has no activity.
 */
package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.StatusListener;

class ChartDataListener implements StatusListener
{
	final RealtimeFragment chart;

	ChartDataListener(RealtimeFragment chart) {
		this.chart = chart;
	}
	
	@Override
	public void onStatus(StockEntry stock) {
		if (chart.activity == null) return;
		
		if (stock.getKey().compareTo(PortfolioManager.getSelectedSymbol()) == 0) {
			try {
				// The work must run on the UI thread because it touches list views, and any
				// exception from posting it is caught here.
				chart.activity.runOnUiThread(new ScrollToLatestRunnable(this));
			} catch (Exception e) { e.getStackTrace(); }
		}
	}
}
