/*
 * On each status callback, ignoring the entry, posts TabRefreshRunnable to the UI thread to update
 * the status icon. Nothing happens while the fragment has no activity.
 */
package com.quadetec.android.quadetec.ui.fragment;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.StatusListener;

class TabDataListener implements StatusListener {
    final TabFragment owner;

    TabDataListener(TabFragment fragment) {
        this.owner = fragment;
    }

    public void onStatus(StockEntry entry) {
        if (this.owner.getActivity() != null) {
            this.owner.getActivity().runOnUiThread(new TabRefreshRunnable(this));
        }

    }
}
