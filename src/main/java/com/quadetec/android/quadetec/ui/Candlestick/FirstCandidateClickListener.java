/*
 * Opens the detail for column 0 of the track at a fixed row position, keyed by that track's getSn
 * value.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

class FirstCandidateClickListener implements View.OnClickListener {
    final PatternTrackAdapter adapter;
    private final int position;

    FirstCandidateClickListener(PatternTrackAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // Reads the track at the stored position when clicked.
        this.adapter.activity.showTrackDetail(this.adapter.activity.visibleTracks.get(this.position).getSn(), 0);
    }
}
