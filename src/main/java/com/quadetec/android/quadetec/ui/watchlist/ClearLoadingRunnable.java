/*
 * Clears the actionPending flag that the chart-type pick sets before opening a chart, then
 * requests an async refresh of the trend flags.
 */
package com.quadetec.android.quadetec.ui.watchlist;

class ClearLoadingRunnable
        implements Runnable
{
    final Q98_ActionPlan_V2 activity;

    ClearLoadingRunnable(Q98_ActionPlan_V2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.actionPending = false;
        activity.updateTrendFlagsAsync();
    }
}
