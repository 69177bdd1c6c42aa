/*
 * Receives track fetch results. On success it stores the returned prices in the activity's
 * repository, then posts TrackListUpdateRunnable to the UI thread. On error it posts
 * ServerResponseToast with the error code.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.quadetec.data.equationscreener.TrackFetchListener;

import java.util.List;

class TrackListCallback implements TrackFetchListener {
    final TrackListActivity activity;

    TrackListCallback(TrackListActivity activity){
        this.activity=activity;
    }
    @Override
    public void onResults(List list) {
        // Prices are stored first so the details reloaded on the UI thread include them.
        activity.repository.updatePrices(activity.trackId, activity.datatypeCode, activity.dataType, list);
        activity.runOnUiThread(new TrackListUpdateRunnable(this));
    }

    @Override
    public void onError(int code) {
        activity.runOnUiThread(new ServerResponseToast(this,code));
    }
}
