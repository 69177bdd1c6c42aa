/*
 * Asks the activity to switch to another commodity in the given direction. Only if the switch
 * succeeds does it reset the plan state and reload the screen for the new commodity.
 */
package com.quadetec.android.quadetec.ui.watchlist;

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
        if (activity.switchCommodity(activity.commodityKeyArray, activity.commodityKey, isLong))
        {
            // The per-commodity values are cleared before resetState and loadNotifyConditions run.
            // onResume is then called directly to rerun the resume path.
            activity.alertStatus = new ActionPlanState();
            activity.commodityKeyList.add(activity.commodityKey);
            activity.painGainValue = "";
            activity.painStopValue = "";
            activity.painBullish = "";
            activity.painBearish = "";
            activity.maxPrice = 0.0F;
            activity.minPrice = 0.0F;
            activity.resetState();
            activity.loadNotifyConditions();
            activity.refreshHeader();
            activity.updatePriceDisplay();
            activity.onResume();
        }
    }
}
