/*
 * Sets the add-mode flag to the same value on the page's main and name adapters and refreshes
 * both, as one queued unit of work.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class UpdateSelectionRunnable implements Runnable {
    UpdateSelectionRunnable(WatchlistPage owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        owner.mainAdapter.setAddModeAndRefresh(enabled);
        owner.nameAdapter.setAddModeAndRefresh(enabled);
    }

    final WatchlistPage owner;
    private final boolean enabled;
}
