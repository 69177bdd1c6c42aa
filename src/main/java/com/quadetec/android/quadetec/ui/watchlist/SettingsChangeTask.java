/*
 * UI-thread step of a commodity update: calls refreshView on the settings activity, reached
 * through the listener.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class SettingsChangeTask
    implements Runnable {

    SettingsChangeTask(SettingsChangeListener settingschangelistener) {
        listener = settingschangelistener;
    }

    @Override
    public void run() {
        listener.activity.refreshView();
    }

    final SettingsChangeListener listener;
}
