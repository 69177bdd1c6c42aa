/*
 * On each tick-list callback, ignoring the list, posts a status-icon update to the UI thread.
 * Nothing happens while the fragment has no activity.
 */
package com.quadetec.android.quadetec.ui.fragment;

import com.quadetec.android.quadetec.data.tick.TickListListener;

import java.util.List;

class TabListListener implements TickListListener {
    final TabFragment owner;

    TabListListener(TabFragment fragment) {
        this.owner = fragment;
    }

    public void onTicks(List ticks) {
        if (this.owner.getActivity() != null) {
            this.owner.getActivity().runOnUiThread(new TabListRefreshRunnable(this));
        }

    }
}
