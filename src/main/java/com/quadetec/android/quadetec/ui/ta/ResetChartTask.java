package com.quadetec.android.quadetec.ui.ta;

/**
 * Runs on the UI thread after a price-settings change. It refreshes the bar data first, resets the
 * ranges of all three sub charts, turns on zoom mode for the main chart and then updates the chart
 * widths.
 */
class ResetChartTask implements Runnable {
    final PriceSettingsListener listener;

    ResetChartTask(PriceSettingsListener priceSettingsListener) {
        listener = priceSettingsListener;
    }

    @Override
    public void run() {
        listener.owner.updateBarData();
        ChartActionPanel.subChart1.resetRange();
        ChartActionPanel.subChart2.resetRange();
        ChartActionPanel.subChart0.resetRange();
        ChartActionPanel.mainChart.setZoomMode(true);
        ChartActionPanel.updateChartWidths();
    }
}
