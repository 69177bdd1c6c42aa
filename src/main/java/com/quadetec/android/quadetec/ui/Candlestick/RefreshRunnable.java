package com.quadetec.android.quadetec.ui.Candlestick;

/**
 * Redraws the track list after a sort.
 */
class RefreshRunnable implements Runnable {
    final TrackListActivity activity;

    RefreshRunnable(TrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
