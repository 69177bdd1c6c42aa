package com.quadetec.android.quadetec.ui.chart;

/**
 * The compare state of the charts: the two compared symbols (chartItems[0] the compared one,
 * chartItems[1] the selected one), whether the intraday chart compares them, and the info page
 * shown under the chart (0 the quote panel).
 */
public class Chart {
	public static ChartItem[] chartItems = new ChartItem[] {new ChartItem("", false), new ChartItem("", false)};
	public static boolean compareMode = false;
	public static int currentPage = 0;
}
