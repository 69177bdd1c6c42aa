/*
 * Runnable that updates the tab fragment's status icon, reached through its owning tick-list
 * listener.
 */
package com.quadetec.android.quadetec.ui.fragment;

class TabListRefreshRunnable implements Runnable {
    final TabListListener owner;

    TabListRefreshRunnable(TabListListener listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.owner.updateStatusIcon();
    }
}
