package com.quadetec.android.quadetec.ui.chart;

/**
 * The intraday chart page of the trend edition. It shows the chart of the selected symbol like
 * the overlay page, and follows the compare symbol of the trend tab.
 */
public class TrendChartFragment extends ChartOverlay {
}
