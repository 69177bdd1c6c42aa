/*
 * State-change callback that acts only when TabFragment is in neither low nor high mode. It then
 * resets the main chart to MainContentChart.defaultChartType, reloads the host panel and refreshes
 * its tab; in either mode the change is ignored.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.StateChangeListener;

class ChartStateCallback implements StateChangeListener {
    final ChartActionPanel host;

    ChartStateCallback(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public void onStateChanged() {
        if (!TabFragment.lowMode) {
            if (!TabFragment.highMode) {
                ChartActionPanel.mainChart.setChartType(MainContentChart.defaultChartType);
                host.reloadAll();
                host.refreshTab();
            }
        }
    }
}
