/*
 * Runnable that forwards to onRefresh on the static WiselyNotifyService.notifyState listener, and
 * does nothing while no listener is set.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class NotifyStateRefreshRunnable implements Runnable {
    final WiselyNotifyService service;

    NotifyStateRefreshRunnable(WiselyNotifyService service) {
        this.service = service;
    }

    public void run() {
        if (WiselyNotifyService.notifyState != null)
            WiselyNotifyService.notifyState.onRefresh();
    }
}
