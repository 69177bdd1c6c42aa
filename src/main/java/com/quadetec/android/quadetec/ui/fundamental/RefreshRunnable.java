/*
 * Runs on the UI thread after a holder load. When the requested selection still matches the
 * current one, it clears dateChanged, refreshes the broker list and relabels the date button.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;

import com.quadetec.android.quadetec.data.finance.HolderLoader;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.resources.ResourceIds;

class RefreshRunnable implements Runnable
{

    RefreshRunnable(DataUpdateListener dataupdatelistener)
    {
        listener = dataupdatelistener;
    }

    @Override
    public void run()
    {
        // Only refresh when the loaded data matches the current selection
        if(BrokerInOut.lastStockKey == BrokerInOut.marketCode && BrokerInOut.lastDayRange == BrokerInOut.dayRange && BrokerInOut.lastBrokerSide == BrokerInOut.brokerSide)
        {
            // Clearing dateChanged here pairs with RankChoiceListener, which sets it when it
            // requests a load.
            listener.activity.dateChanged = false;
            listener.activity.brokerAdapter.notifyDataSetChanged();
            // Day range ordinal 0 shows the loaded data's version formatted as a date. Other
            // ordinals show the fundamental_day label at that ordinal, so that array needs an
            // entry for each ordinal.
            if(BrokerInOut.dayRange.ordinal() == 0)
            {
                listener.activity.dateButton.setText(PriceFormatter.formatDate(HolderLoader.getVersion(), DateField.YYYY_MM_DD2));
            } else {
                listener.activity.dateButton.setText(listener.activity.getResources().getStringArray(ResourceIds.fundamental_day)[BrokerInOut.dayRange.ordinal()]);
            }
            Log.d("ss", (new StringBuilder("date = ")).append(HolderLoader.getVersion()).toString());
        }
    }

    final DataUpdateListener listener;
}
