package com.quadetec.android.quadetec.ui.Q98.util;

import com.quadetec.android.quadetec.Refreshable;
import com.quadetec.android.quadetec.data.format.SessionNavigator;

/**
 * Installed as Quadetec's first callback when onResume starts a reconnect, and cleared again in
 * onPause.
 */
class ReloginCallback implements Refreshable {
    final BaseActivity activity;

    ReloginCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        new SessionNavigator().attachActivity(activity);
        if (activity.marqueeView != null) {
            activity.marqueeView.refresh();
        }
    }
}
