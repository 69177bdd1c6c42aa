/*
 * Runnable that casts the tab fragment's chart fragment to ChartOverlay and refreshes it. Either
 * setting of usesAlternateChart leads to the same cast and refresh call.
 */
package com.quadetec.android.quadetec.ui.fragment;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.chart.ChartOverlay;

class ChartRefreshRunnable implements Runnable {
    final TabFragment owner;

    ChartRefreshRunnable(TabFragment fragment) {
        this.owner = fragment;
    }

    public void run() {
        if (Quadetec.usesAlternateChart()) {
            ((ChartOverlay)this.owner.chartFragment).refresh();
        } else {
            ((ChartOverlay)this.owner.chartFragment).refresh();
        }

    }
}
