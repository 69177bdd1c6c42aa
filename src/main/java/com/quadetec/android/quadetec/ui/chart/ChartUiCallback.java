/*
 * Refresh callback that, on each refresh, hands the chart's uiRunnable to the chart's
 * runOnUiThread instead of running it on the caller's thread.
 */
package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.quadetec.data.news.RefreshCallback;

class ChartUiCallback implements RefreshCallback {
    final Chart chart;

    ChartUiCallback(final Chart owner) {
        this.chart = owner;
    }

    @Override
    public void onRefresh() {
        this.chart.runOnUiThread(this.chart.uiRunnable);
    }

}
