package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.finance.Refreshable;

/**
 * Refresh hook that posts a ReloadTask to the panel, so the panel's reloadAll() runs from its
 * message queue rather than inside refresh().
 */
class ReloadListener implements Refreshable {
    final ChartActionPanel owner;

    ReloadListener(ChartActionPanel panel) {
        owner = panel;
    }

    @Override
    public void refresh() {
        owner.post(new ReloadTask(this));
    }
}
