/*
 * Saves the profit or loss threshold typed into the activity's input field for the current
 * commodity. The text is normalized first. It is then written both to the WatchlistItem in
 * WiselyNotifySetting.itemMap and, through saveConditionValues, to one column. The column is
 * chosen by three tests: isProfit for profit or loss, shortOrLong for the long or short side, and
 * a latestPrice above zero for the plain column rather than its _in variant. Conditions are loaded
 * for side 1 or 2 before and after the write, and the views are refreshed before the dialog is
 * dismissed.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.ContentValues;
import android.content.DialogInterface;

import java.util.Locale;

class SaveValueClickListener
        implements DialogInterface.OnClickListener
{
    final Q98_ActionPlan_V2 activity;
    private final boolean isProfit;
    private final WatchlistItem stockRecord;

    SaveValueClickListener(Q98_ActionPlan_V2 activity, boolean isProfit, WatchlistItem stockRecord)
    {
        this.activity = activity;
        this.isProfit = isProfit;
        this.stockRecord = stockRecord;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String symbol = activity.commodityKey;
        String input = activity.inputField.getText().toString();
        // A leading dot gets a zero in front, so .5 becomes 0.5.
        if ((input.length() > 0) && (input.charAt(0) == '.'))
        {
            input = "0" + input;
            activity.inputField.setText(input);
        }
        // A trailing dot throws away the typed text and restores the value already stored for the
        // same field, formatted to two decimals; for example, a stored 15 shows as 15.00.
        if ((input.length() > 0) && (input.charAt(input.length() - 1) == '.'))
        {
            if (isProfit) {
                if (activity.shortOrLong)
                {
                    if (activity.latestPrice.doubleValue() > 0.0D) {
                        input = String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(stockRecord.getLongAtProfit()) });
                    } else {
                        input = String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(stockRecord.getLongAtProfitIn()) });
                    }
                }
                else if (activity.latestPrice.doubleValue() > 0.0D) {
                    input = String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(stockRecord.getShortAtProfit()) });
                } else {
                    input = String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(stockRecord.getShortAtProfitIn()) });
                }
            }
            else if (activity.shortOrLong)
            {
                if (activity.latestPrice.doubleValue() > 0.0D) {
                    input = String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(stockRecord.getLongAtLoss()) });
                } else {
                    input = String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(stockRecord.getLongAtLossIn()) });
                }
            }
            else if (activity.latestPrice.doubleValue() > 0.0D) {
                input = String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(stockRecord.getShortAtLoss()) });
            } else {
                input = String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(stockRecord.getShortAtLossIn()) });
            }
            activity.inputField.setText(input);
        }
        // Non-empty text is rewritten through Float. Below 0.001 it gets four decimals; otherwise
        // it takes Float's own form, so 15.00 becomes 15.0.
        if (!activity.inputField.getText().toString().equals("")) {
            if (Float.valueOf(activity.inputField.getText().toString()).floatValue() < 0.001D) {
                activity.inputField.setText(String.format(Locale.US, "%1.4f", new Object[] { Float.valueOf(activity.inputField.getText().toString()) }));
            } else {
                activity.inputField.setText("" + Float.valueOf(activity.inputField.getText().toString()));
            }
        }
        // A value of zero clears the field, and the empty field is then saved as "0" below.
        if ((activity.inputField.getText().length() > 0) && (Float.valueOf(activity.inputField.getText().toString()).floatValue() == 0.0F)) {
            activity.inputField.setText("");
        }
        double amount;
        if (activity.getCostType(symbol) == 0) {
            amount = activity.previousPrice.doubleValue();
        } else {
            amount = activity.latestPrice.doubleValue();
        }
        activity.conditionDb.loadConditions(activity.shortOrLong ? 1 : 2);
        float profitLevel = ((ConditionEntry)activity.conditionDb.getConditionMap().get(symbol)).gainValue;
        float lossLevel = ((ConditionEntry)activity.conditionDb.getConditionMap().get(symbol)).stopValue;
        String value;
        if (activity.inputField.getText().toString().equals("")) {
            value = "0";
        } else {
            value = activity.inputField.getText().toString();
        }
        Float.parseFloat(activity.inputField.getText().toString().equals("") ? "0" : activity.inputField.getText().toString());
        // values holds exactly one column, chosen by the same three tests as the trailing-dot
        // branch above.
        ContentValues values = new ContentValues();
        WatchlistItem item = (WatchlistItem)WiselyNotifySetting.itemMap.get(symbol);
        // Example: for a long plan with latestPrice 12.5, a profit entry of 20 is saved as "20.0"
        // through setLongAtProfit and in the _at_profit column.
        if (isProfit)
        {
            if (activity.shortOrLong)
            {
                if (activity.latestPrice > 0.0D)
                {
                    item.setLongAtProfit(value);
                    values.put("_at_profit", value);
                }
                else
                {
                    item.setLongAtProfitIn(value);
                    values.put("_at_profit_in", value);
                }
            }
            else if (activity.latestPrice > 0.0D)
            {
                item.setShortAtProfit(value);
                values.put("_at_profit", value);
            }
            else
            {
                item.setShortAtProfitIn(value);
                values.put("_at_profit_in", value);
            }
        }
        else if (activity.shortOrLong)
        {
            if (activity.latestPrice > 0.0D)
            {
                item.setLongAtLoss(value);
                values.put("_at_loss", value);
            }
            else
            {
                item.setLongAtLossIn(value);
                values.put("_at_loss_in", value);
            }
        }
        else if (activity.latestPrice > 0.0D)
        {
            item.setShortAtLoss(value);
            values.put("_at_loss", value);
        }
        else
        {
            item.setShortAtLossIn(value);
            values.put("_at_loss_in", value);
        }
        // Conditions are loaded again after saving, before applyCostType and the view refreshes
        // run.
        activity.saveConditionValues(values);
        activity.conditionDb.loadConditions(activity.shortOrLong ? 1 : 2);
        activity.applyCostType(activity.getCostType(activity.commodityKey), activity.commodityKey);
        activity.updateViewsAsync();
        activity.refreshHeader();
        activity.updateLabelsAsync();
        dialog.dismiss();
    }
}
