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
        // Runs on the UI thread. It redraws the rows, recomputes the summary from the refreshed
        // sortedTracks, then confirms the update.
        parent.activity.adapter.notifyDataSetChanged();
        parent.activity.updateSummary(parent.activity.sortedTracks);
        ToastUtil.show(parent.activity.context,
               parent.activity.getResources().getString(StringIds.server_respond_update));
    }
}
