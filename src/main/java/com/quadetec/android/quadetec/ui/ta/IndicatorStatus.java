package com.quadetec.android.quadetec.ui.ta;

/**
 * Brings the open chart up to date after the watchlist changes the chart or drawing mode in the
 * shared static flags.
 */
public class IndicatorStatus {

	/**
	 * Redraws the main chart and the trend-line layer of the open chart tab, if one is open. May
	 * be called from any thread.
	 */
	public static void update() {
		if (ChartActionPanel.mainChart != null) {
			ChartActionPanel.mainChart.postInvalidate();
		}
		if (ChartActionPanel.trendLineChart != null) {
			ChartActionPanel.trendLineChart.postInvalidate();
		}
	}
}
