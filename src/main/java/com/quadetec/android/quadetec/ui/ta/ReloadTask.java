package com.quadetec.android.quadetec.ui.ta;

/**
 * Runnable posted by ReloadListener that calls the panel's reloadAll() on the thread handling the
 * panel's posts.
 */
class ReloadTask implements Runnable {
    final ReloadListener listener;

    ReloadTask(ReloadListener reloadListener) {
        listener = reloadListener;
    }

    @Override
    public void run() {
        listener.owner.reloadAll();
    }
}
