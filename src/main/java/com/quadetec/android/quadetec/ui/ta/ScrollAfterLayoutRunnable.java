/*
 * Scroll step that first updates the chart widths, then either jumps to the right end of the bar
 * data or scrolls to the given x position. It then passes its third constructor argument to
 * setTrendVisible and clears the layout-scroll and pending-end state.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.ui.fragment.TabFragment;

class ScrollAfterLayoutRunnable implements Runnable {
    final ChartActionPanel host;
    private final int position;
    private final boolean smoothScroll;

    ScrollAfterLayoutRunnable(ChartActionPanel panel, int targetPosition, boolean trendVisible) {
        host = panel;
        position = targetPosition;
        smoothScroll = trendVisible;
    }

    @Override
    public void run() {
        ChartActionPanel.updateChartWidths();
        if (ChartActionPanel.scrollToEndPending) {
            // The end position is the total bar width minus the visible frame width: 200 bars at
            // zoom 8 in a 1000 px frame scroll to 600.
            ChartActionPanel.chartScrollView.scrollTo(
                    (int) (ChartActionPanel.barList.size() * ChartActionPanel.getChartZoom() - ChartActionPanel.chartFrame.getWidth()), 0);
            if (TabFragment.compactMode) {
                ChartActionPanel.updateFirstVisible();
            }
        } else {
            // programmaticScroll is true only for the duration of this scrollTo call.
            ChartActionPanel.programmaticScroll = true;
            ChartActionPanel.chartScrollView.scrollTo(position, 0);
            ChartActionPanel.programmaticScroll = false;
        }
        if (ChartActionPanel.trendLineChart != null) {
            ChartActionPanel.trendLineChart.setTrendVisible(smoothScroll);
        }
        ChartActionPanel.chartScrollView.setLayoutScroll(false);
        // The pending flag is cleared and the time recorded on both branches, so one request
        // causes at most one jump to the end.
        ChartActionPanel.scrollToEndPending = false;
        ChartActionPanel.lastScrollTime = System.currentTimeMillis();
    }
}
