/*
 * Reacts to stock data only when the entry's key contains the current commodityKey. It then
 * updates the screener alert date, caches the alert state and requests async refreshes of the
 * chart, trend flags and labels.
 */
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
        // The match uses contains, not equals, so any key that includes the code also triggers the
        // refresh.
        if (entry.getKey().contains(activity.commodityKey))
        {
            ScreenerDb.updateAlertDate(activity.commodityKey);
            activity.cacheAlertState(activity.commodityKey, activity.conditionDb);
            activity.refreshChartAsync(activity.commodityKey);
            activity.updateTrendFlagsAsync();
            activity.updateLabelsAsync();
        }
    }
}
