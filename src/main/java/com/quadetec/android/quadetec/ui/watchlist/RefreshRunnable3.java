package com.quadetec.android.quadetec.ui.watchlist;

/**
 * Forwards a refresh to notifyState when one is set and does nothing otherwise.
 */
class RefreshRunnable3 implements Runnable {
    final WiselyNotifyService service;

    RefreshRunnable3(WiselyNotifyService service) {
        this.service = service;
    }

    public void run() {
        if (WiselyNotifyService.notifyState != null)
            WiselyNotifyService.notifyState.onRefresh();
    }
}
