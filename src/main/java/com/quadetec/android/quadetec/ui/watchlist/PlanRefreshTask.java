package com.quadetec.android.quadetec.ui.watchlist;

/**
 * When the check passes for the selected stock and side, this starts a fresh alert summary, tracks
 * the stock and reloads the screen. Otherwise nothing changes.
 */
class PlanRefreshTask
        implements Runnable
{
    final Q98_ActionPlan_V2 activity;
    private final boolean isLong;

    PlanRefreshTask(Q98_ActionPlan_V2 activity, boolean isLong)
    {
        this.activity = activity;
        this.isLong = isLong;
    }

    @Override
    public void run()
    {
        if (Q98_ActionPlan_V2.access$2900(activity, activity.planItems, activity.selectedStock, isLong))
        {
            // The notes, labels and values are cleared before the reload calls run.
            activity.actionPlan = new AlertSummary();
            activity.trackedStocks.add(activity.selectedStock);
            activity.profitNote = "";
            activity.lossNote = "";
            activity.profitLabel = "";
            activity.lossLabel = "";
            activity.profitValue = 0.0F;
            activity.lossValue = 0.0F;
            activity.resetState();
            activity.loadPlan();
            activity.refreshViews();
            activity.updateDisplay();
            // onResume is called directly here, not through the lifecycle.
            activity.onResume();
        }
    }
}
