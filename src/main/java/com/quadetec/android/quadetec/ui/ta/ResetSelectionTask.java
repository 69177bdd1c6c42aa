package com.quadetec.android.quadetec.ui.ta;

/**
 * Turns chart drawing off and clears the selected state of both eraser buttons.
 */
class ResetSelectionTask implements Runnable {
    final PageHost host;

    ResetSelectionTask(PageHost pageHost) {
        this.host = pageHost;
    }

    @Override
    public void run() {
        trendlinechart.chartEnabled = false;
        PageHost.eraserButtonTrend.setSelected(false);
        this.host.eraserButtonSmall.setSelected(false);
    }
}
