/*
 * Applies one edit-mode flag to both the main adapter and the name adapter of a page and refreshes
 * them, so posting it switches both lists together.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class SetSelectionModeRunnable implements Runnable {
    SetSelectionModeRunnable(WatchlistPage owner, boolean selectionMode) {
        this.owner = owner;
        enabled = selectionMode;
    }

    @Override
    public void run() {
        owner.mainAdapter.setEditModeAndRefresh(enabled);
        owner.nameAdapter.setEditModeAndRefresh(enabled);
    }

    final WatchlistPage owner;
    private final boolean enabled;
}
