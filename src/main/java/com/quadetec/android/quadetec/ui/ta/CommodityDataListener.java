/*
 * Refresh hook that posts a CommodityDataUpdater to the UI thread of the host panel's activity,
 * which then rebuilds the panel's lists and saved entries.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.finance.Refreshable;

class CommodityDataListener implements Refreshable {
    final ChartActionPanel host;

    CommodityDataListener(ChartActionPanel panel) {
        host = panel;
    }

    @Override
    public void refresh() {
        host.activity.runOnUiThread(new CommodityDataUpdater(this));
    }
}
