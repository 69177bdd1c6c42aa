package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

/**
 * A column header of the track list: its Integer tag (0 date, 1 name, 2 profit, 3 high, 4 low)
 * is the sort column.
 */
class SortClickListener implements View.OnClickListener {
    final TrackListActivity activity;

    SortClickListener(TrackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sortBy(((Integer) view.getTag()).intValue());
    }
}
