/*
 * Tells the settings screen's adapter that its data changed, so the list binds its rows again from
 * the activity's current items.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class SettingsNotifyTask
    implements Runnable {

    SettingsNotifyTask(Q98_ActionPlanSettingActivity q98_actionplansettingactivity) {
        activity = q98_actionplansettingactivity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }

    final Q98_ActionPlanSettingActivity activity;
}
