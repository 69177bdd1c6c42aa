/*
 * Sets the activity's filter mode from the clicked tab, with the more button giving mode 0 and any
 * other view mode 1. The list is rebuilt only when the mode actually changes.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PartternTrackActivity activity;

    TabClickListener(PartternTrackActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        int mode = view.getId() == this.activity.moreButton.getId() ? 0 : 1;
        if (mode != this.activity.filterMode) {
            this.activity.filterMode = mode;
            this.activity.refreshList();
        }
    }
}
