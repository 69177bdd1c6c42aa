/*
 * Centers the chart on a bar index. After updating widths, it scrolls so that the bar's x
 * position, the index times the zoom, sits in the middle of the frame. It then turns on zoom mode,
 * moves the cross-info marker there unless autoRefresh is on, applies the layout-scroll flag and
 * refreshes the trend lines if they exist.
 */
package com.quadetec.android.quadetec.ui.ta;

class ScrollToPositionRunnable implements Runnable {
    final ChartActionPanel host;
    private final int position;
    private final boolean smoothScroll;

    ScrollToPositionRunnable(ChartActionPanel panel, int targetPosition, boolean layoutScroll) {
        host = panel;
        position = targetPosition;
        smoothScroll = layoutScroll;
    }

    @Override
    public void run() {
        ChartActionPanel.updateChartWidths();
        // Example: bar 150 at zoom 8 in a 1000 px frame gives 1200 minus 500, a scroll of 700.
        ChartActionPanel.chartScrollView.scrollTo(
                (int) (position * ChartActionPanel.getChartZoom() - ChartActionPanel.chartFrame.getWidth() / 2), 0);
        ChartActionPanel.mainChart.setZoomMode(true);
        if (!IndicatorView.autoRefresh) {
            ChartActionPanel.crossInfoView.moveToX(position * ChartActionPanel.getChartZoom());
        }
        ChartActionPanel.chartScrollView.setLayoutScroll(smoothScroll);
        if (ChartActionPanel.trendLineChart != null) {
            ChartActionPanel.trendLineChart.refresh();
        }
    }
}
