/*
 * Runnable that updates the tab fragment's status icon, reached through its owning status
 * listener.
 */
package com.quadetec.android.quadetec.ui.fragment;

class TabRefreshRunnable implements Runnable {
    final TabDataListener owner;

    TabRefreshRunnable(TabDataListener listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.owner.updateStatusIcon();
    }
}
