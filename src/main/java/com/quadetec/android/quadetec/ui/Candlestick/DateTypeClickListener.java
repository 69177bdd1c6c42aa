/*
 * Shows a single-choice dialog of the date types and reloads the track list when a different type
 * is picked. The view click opens the dialog with activity.dataType preselected. The dialog click
 * then stores the pick and updates the spinner text, refills sortedTracks from the repository,
 * redraws the list and recomputes the summary, and finally fetches prices for the new summaries.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.DialogInterface;
import android.view.View;

import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.resources.ResourceIds;

/**
 * The date-type selector of the track list: a pick reloads the entries of that date type and
 * fetches their current prices again.
 */
class DateTypeClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final TrackListActivity activity;

    DateTypeClickListener(TrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] types = activity.getResources().getStringArray(ResourceIds.track_datetype_array);
        new ListDialogBuilder(activity).showSingleChoice(types, activity.dataType, activity.title, this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Picking the type already shown changes nothing, so the reload and the price fetch are
        // skipped.
        if (which == activity.dataType) {
            return;
        }
        activity.dataType = which;
        activity.dateSpinner.setText(activity.getResources().getStringArray(ResourceIds.track_datetype_array)[which]);
        // The shown rows and the summary come from the track details of the new date type.
        activity.sortedTracks.clear();
        activity.sortedTracks.addAll(activity.repository.listTrackDetails(activity.trackId, activity.datatypeCode, activity.dataType));
        activity.adapter.notifyDataSetChanged();
        activity.updateSummary(activity.sortedTracks);
        // The summaries of the new date type replace tracks, and the loader fetches current prices
        // for these.
        activity.tracks = activity.repository.listTrackSummaries(activity.trackId, activity.datatypeCode, activity.dataType);
        activity.loader.fetch(activity, activity.tracks, activity.trackId, activity.datatypeCode, activity.dataType);
    }
}
