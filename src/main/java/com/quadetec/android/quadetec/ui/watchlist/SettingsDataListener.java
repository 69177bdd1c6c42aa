/*
 * Status listener for the settings screen. Every status update posts a SettingsRefreshTask to the
 * UI thread to call refreshView. The StockEntry argument is never read, so any entry triggers the
 * redraw.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.StatusListener;

class SettingsDataListener
    implements StatusListener {

    SettingsDataListener(Q98_ActionPlanSettingActivity q98_actionplansettingactivity) {
        activity = q98_actionplansettingactivity;
    }

    @Override
    public void onStatus(StockEntry stockentry) {
        activity.runOnUiThread(new SettingsRefreshTask(this));
    }

    final Q98_ActionPlanSettingActivity activity;
}
