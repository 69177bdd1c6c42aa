package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.quadetec.ui.ta.TaIndicator;

/**
 * The compare state of the charts: the two compared symbols (chartItems[0] the compared one,
 * chartItems[1] the selected one), whether the intraday chart compares them, and the info page
 * shown under the chart (0 the quote panel).
 */
public class Chart {
	public static ChartItem[] chartItems = new ChartItem[] {new ChartItem("", false), new ChartItem("", false)};
	public static boolean compareMode = false;
	public static int currentPage = 0;
	/**
	 * The overlay lines of the main TA chart: the six moving averages and the band's seventh line;
	 * IndicatorView keeps one series slot for each.
	 */
	public static final TaIndicator[] indicators = { TaIndicator.MA1, TaIndicator.MA2, TaIndicator.MA3,
			TaIndicator.MA4, TaIndicator.MA5, TaIndicator.MA6, TaIndicator.BB };
}
