/*
 * UI-thread step of a status update: calls refreshView on the settings activity, reached through
 * its listener.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class SettingsRefreshTask
    implements Runnable {

    SettingsRefreshTask(SettingsDataListener settingsdatalistener) {
        listener = settingsdatalistener;
    }

    @Override
    public void run() {
        listener.activity.refreshView();
    }

    final SettingsDataListener listener;
}
