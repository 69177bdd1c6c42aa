/*
 * Commodity callback for the settings screen. Each update is posted through runOnUiThread as a
 * SettingsChangeTask, so the redraw runs on the UI thread whichever thread calls onUpdate.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.stock.CommodityCallback;

class SettingsChangeListener
    implements CommodityCallback {

    SettingsChangeListener(Q98_ActionPlanSettingActivity q98_actionplansettingactivity) {
        activity = q98_actionplansettingactivity;
    }

    @Override
    public void onUpdate() {
        activity.runOnUiThread(new SettingsChangeTask(this));
    }

    final Q98_ActionPlanSettingActivity activity;
}
