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
        // Prices are stored first so the reloaded details include them. clear() plus addAll()
        // keeps the same sortedTracks object that the listeners read.
        activity.repository.updatePrices(activity.trackId, activity.datatypeCode, activity.dataType, list);
        activity.sortedTracks.clear();
        activity.sortedTracks.addAll(activity.repository.listTrackDetails(activity.trackId, activity.datatypeCode,activity.dataType));
        activity.runOnUiThread(new TrackListUpdateRunnable(this));
    }

    @Override
    public void onError(int code) {
        // On error only a message is shown, and sortedTracks is left as it was.
        activity.runOnUiThread(new ServerResponseToast(this,code));
    }
}
