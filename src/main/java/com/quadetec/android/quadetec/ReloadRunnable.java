package com.quadetec.android.quadetec;

/**
 * Runs a Reloadable (the logged-out state of the drawer) on the UI thread.
 */
class ReloadRunnable implements Runnable {
    private final Reloadable reloadable;

    ReloadRunnable(Reloadable reloadable) {
        this.reloadable = reloadable;
    }

    @Override
    public void run() {
        reloadable.reload();
    }
}
