package com.quadetec.android.quadetec.ui.Candlestick;

import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

class TrackListUpdateRunnable implements Runnable {
    final TrackListCallback parent;
    TrackListUpdateRunnable(TrackListCallback parent){
        this.parent=parent;
    }

    @Override
    public void run() {
        // Runs on the UI thread, where the list reads sortedTracks: it reloads them (clear() plus
        // addAll() keeps the object the listeners read), redraws the rows, recomputes the summary,
        // then confirms the update.
        parent.activity.sortedTracks.clear();
        parent.activity.sortedTracks.addAll(parent.activity.repository.listTrackDetails(parent.activity.trackId, parent.activity.datatypeCode, parent.activity.dataType));
        parent.activity.adapter.notifyDataSetChanged();
        parent.activity.updateSummary(parent.activity.sortedTracks);
        ToastUtil.show(parent.activity.context,
               parent.activity.getResources().getString(StringIds.server_respond_update));
    }
}
