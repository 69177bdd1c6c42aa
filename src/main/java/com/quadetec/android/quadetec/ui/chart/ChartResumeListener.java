/*
 * Resume listener that sets the owning chart's resumedFlag before calling its onResume, so the
 * flag is already true while onResume runs.
 */
package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.quadetec.ui.util.ResumeListener;

class ChartResumeListener implements ResumeListener {
    final Chart chart;

    ChartResumeListener(final Chart owner) {
        this.chart = owner;
    }

    @Override
    public void onResumeRequested() {
        this.chart.resumedFlag = true;
        this.chart.onResume();
    }
}
