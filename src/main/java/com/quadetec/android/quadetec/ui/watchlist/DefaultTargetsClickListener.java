/*
 * Resets the current commodity's plan to default targets: profit 15 and loss 8, with the manual
 * value, target and stop cleared. It then saves the changed columns and refreshes the price
 * display. shortOrLong true picks the long fields and false the short ones. A latestPrice above
 * zero picks the plain _at_profit and _at_loss columns; otherwise the _in variants are used.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.ContentValues;
import android.content.DialogInterface;

class DefaultTargetsClickListener
        implements DialogInterface.OnClickListener
{
    final Q98_ActionPlan_V2 activity;

    DefaultTargetsClickListener(Q98_ActionPlan_V2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        WatchlistItem item = (WatchlistItem)WiselyNotifySetting.itemMap.get(activity.commodityKey);
        // values collects only the columns written below and is passed once to saveConditionValues
        // at the end.
        ContentValues values = new ContentValues();
        if (activity.shortOrLong)
        {
            if (activity.latestPrice > 0.0D)
            {
                item.setLongAtProfit("15");
                values.put("_at_profit", "15");
            }
            else
            {
                item.setLongAtProfitIn("15");
                values.put("_at_profit_in", "15");
            }
        }
        else if (activity.latestPrice > 0.0D)
        {
            item.setShortAtProfit("15");
            values.put("_at_profit", "15");
        }
        else
        {
            item.setShortAtProfitIn("15");
            values.put("_at_profit_in", "15");
        }
        // The manual value goes into values through its getter after being set to empty. The
        // target and stop are cleared on the item only and are not put in values.
        if (activity.shortOrLong)
        {
            item.setLongManual("");
            values.put("_manual", item.getLongManual());
            item.setLongTargetIn("");
            item.setLongStopValue("");
        }
        else
        {
            item.setShortManual("");
            values.put("_manual", item.getShortManual());
            item.setShortTargetIn("");
            item.setShortStopValue("");
        }
        // Example: a long plan with latestPrice 12.5 ends with _at_profit 15, _manual empty and
        // _at_loss 8. With latestPrice 0, the _at_profit_in and _at_loss_in columns get those
        // numbers instead.
        if (activity.shortOrLong)
        {
            if (activity.latestPrice > 0.0D)
            {
                item.setLongAtLoss("8");
                values.put("_at_loss", "8");
            }
            else
            {
                item.setLongAtLossIn("8");
                values.put("_at_loss_in", "8");
            }
        }
        else if (activity.latestPrice > 0.0D)
        {
            item.setShortAtLoss("8");
            values.put("_at_loss", "8");
        }
        else
        {
            item.setShortAtLossIn("8");
            values.put("_at_loss_in", "8");
        }
        activity.saveConditionValues(values);
        activity.updatePriceDisplay();
    }
}
