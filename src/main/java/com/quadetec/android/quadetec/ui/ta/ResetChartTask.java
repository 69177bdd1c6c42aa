package com.quadetec.android.quadetec.ui.ta;

class ResetChartTask implements Runnable {
    final UiThreadListener listener;

    ResetChartTask(UiThreadListener uiThreadListener) {
        listener = uiThreadListener;
    }

    @Override
    public void run() {
        // Bar data is updated before the sub charts reset and the widths are recomputed.
        listener.owner.updateBarData();
        ChartActionPanel.subChart1.resetRange();
        ChartActionPanel.subChart2.resetRange();
        ChartActionPanel.subChart0.resetRange();
        ChartActionPanel.mainChart.setZoomMode(true);
        ChartActionPanel.updateChartWidths();
    }
}
