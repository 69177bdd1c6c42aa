/*
 * Runnable that, when run, passes the chart's pending list and code to NewsCache's commodity-list
 * callback, then clears both so another run does nothing until they are set again.
 */
package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.quadetec.data.news.NewsCache;

class ChartReleaseTask implements Runnable {
    final Chart chart;

    ChartReleaseTask(final Chart owner) {
        this.chart = owner;
    }

    @Override
    public void run() {
        if (this.chart.pendingList != null) {
            NewsCache.notifyCommodityListCallback(this.chart.pendingList,
                    this.chart.pendingCode);
            this.chart.pendingList = null;
            this.chart.pendingCode = null;
        }
    }
}
