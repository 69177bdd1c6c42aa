package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.DialogInterface;

/**
 * Deletes one tracked entry (symbol key, pattern id, type, date type and track date) from the
 * store and from the shown list, then recomputes the summary.
 */
class DeleteClickListener implements DialogInterface.OnClickListener {
    final TrackListActivity activity;
    private final String code;
    private final int id;
    private final int type;
    private final int dtype;
    private final String date;
    private final int index;

    DeleteClickListener(TrackListActivity activity, String code, int id, int type, int dtype, String date, int index) {
        this.activity = activity;
        this.code = code;
        this.id = id;
        this.type = type;
        this.dtype = dtype;
        this.date = date;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.repository.deleteTrack(code, id, type, dtype, date);
        if (index < activity.sortedTracks.size()) {
            activity.sortedTracks.remove(index);
        }
        activity.adapter.notifyDataSetChanged();
        activity.updateSummary(activity.sortedTracks);
        dialog.dismiss();
    }
}
