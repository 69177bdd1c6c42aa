/*
 * Refresh callback that hands an UpdateRunnable to runOnUiThread, so the BranchSettingActivity
 * update runs on the UI thread whatever thread calls refresh.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.data.finance.Refreshable;

class BranchSettingCallback implements Refreshable {
    final BranchSettingActivity activity;

    BranchSettingCallback(BranchSettingActivity paramBranchSettingActivity) {
        activity = paramBranchSettingActivity;
    }

    @Override
    public void refresh() {
        activity.activity.runOnUiThread(new UpdateRunnable(this));
    }
}
