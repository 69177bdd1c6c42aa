/*
 * String callback that ignores its result and posts a PortfolioStatsRefreshRunnable, built with
 * this callback, to the activity's UI thread.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.format.StringCallback;

class UiRefreshCallback
        implements StringCallback
{
    final Q98_ActionPlan_V2 activity;

    UiRefreshCallback(Q98_ActionPlan_V2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(String result)
    {
        activity.runOnUiThread(new PortfolioStatsRefreshRunnable(this));
    }
}
