/*
 * Refreshable that, when refresh() runs, attaches a new SessionNavigator to the owning preference
 * activity and then refreshes that activity's marquee.
 */
package com.quadetec.android.quadetec.ui.Q98.util;

import com.quadetec.android.quadetec.Refreshable;
import com.quadetec.android.quadetec.data.format.SessionNavigator;

/**
 * Set as Quadetec's first callback when onResume reconnects, and cleared in onPause.
 */
class PreferenceReloginCallback implements Refreshable {
    final BasePreferenceActivity activity;

    PreferenceReloginCallback(BasePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        new SessionNavigator().attachActivity(activity);
        // The marquee is null until setContentView has found one in the parent layout.
        if (activity.marqueeView != null) {
            activity.marqueeView.refresh();
        }
    }
}
