package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

/**
 * Opens detail for candidate type 1. The position is fixed at bind time, but visibleTracks is read
 * at click time.
 */
class SecondCandidateClickListener implements View.OnClickListener {
    final PatternTrackAdapter adapter;
    private final int position;

    SecondCandidateClickListener(PatternTrackAdapter paramPatternTrackAdapter, int paramInt) {
        this.adapter = paramPatternTrackAdapter;
        this.position = paramInt;
    }

    public void onClick(View paramView) {
        this.adapter.activity.showTrackDetail(this.adapter.activity.visibleTracks.get(this.position).getSn(), 1);
    }
}
