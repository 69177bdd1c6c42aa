package com.quadetec.android.quadetec.ui.watchlist;

import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.cache.DataListener;
import com.quadetec.android.quadetec.data.company.StockEntry;

class StockUpdateListener
        implements DataListener
{
    final Q98_ActionPlan_V2 activity;

    StockUpdateListener(Q98_ActionPlan_V2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDataReceived(StockEntry entry)
    {
        // Matching uses contains, not equals, so any key that includes the selected code triggers
        // the refresh.
        if (entry.getKey().contains(activity.selectedStock))
        {
            // The alert date is updated before the stock is recomputed and the list refreshed.
            ScreenerDb.updateAlertDate(activity.selectedStock);
            Q98_ActionPlan_V2.access$2100(activity, activity.selectedStock, activity.conditions);
            Q98_ActionPlan_V2.access$2000(activity, activity.selectedStock);
            activity.refreshList();
            activity.updateSummary();
        }
    }
}
