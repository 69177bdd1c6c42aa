package com.quadetec.android.quadetec.ui.watchlist;

import android.content.ContentValues;
import android.content.DialogInterface;

/**
 * Saves the typed profit or loss percentage for the selected stock. The slot depends on the side
 * and on the direction of changeAmount. The stock's plan and views are then refreshed.
 */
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
        String symbol = activity.selectedStock;
        String input = activity.inputField.getText().toString();
        // A leading dot gets a zero, e.g. ".5" becomes "0.5".
        if ((input.length() > 0) && (input.charAt(0) == '.'))
        {
            input = "0" + input;
            activity.inputField.setText(input);
        }
        // A trailing dot discards the typed text and restores the stored value of the same slot
        // with two decimals, e.g. "12." becomes "15.00" when 15 is stored.
        if ((input.length() > 0) && (input.charAt(input.length() - 1) == '.'))
        {
            if (isProfit) {
                if (activity.isLong)
                {
                    if (activity.changeAmount.doubleValue() > 0.0D) {
                        input = String.format("%.2f", new Object[] { stockRecord.getLongUpProfitValue() });
                    } else {
                        input = String.format("%.2f", new Object[] { stockRecord.getLongDownProfitValue() });
                    }
                }
                else if (activity.changeAmount.doubleValue() > 0.0D) {
                    input = String.format("%.2f", new Object[] { stockRecord.getShortUpProfitValue() });
                } else {
                    input = String.format("%.2f", new Object[] { stockRecord.getShortDownProfitValue() });
                }
            }
            else if (activity.isLong)
            {
                if (activity.changeAmount.doubleValue() > 0.0D) {
                    input = String.format("%.2f", new Object[] { stockRecord.getLongUpLossValue() });
                } else {
                    input = String.format("%.2f", new Object[] { stockRecord.getLongDownLossValue() });
                }
            }
            else if (activity.changeAmount.doubleValue() > 0.0D) {
                input = String.format("%.2f", new Object[] { stockRecord.getShortUpLossValue() });
            } else {
                input = String.format("%.2f", new Object[] { stockRecord.getShortDownLossValue() });
            }
            activity.inputField.setText(input);
        }
        if (!activity.inputField.getText().toString().equals("")) {
            // Values under 0.001, negatives included, get four fixed decimals instead of Float's
            // exponent form, e.g. 0.0005 gives "0.0005". Other values use Float.toString, e.g. "5"
            // gives "5.0".
            if (Float.valueOf(activity.inputField.getText().toString()).floatValue() < 0.001D) {
                activity.inputField.setText(String.format("%1.4f", new Object[] { Float.valueOf(activity.inputField.getText().toString()) }));
            } else {
                activity.inputField.setText("" + Float.valueOf(activity.inputField.getText().toString()));
            }
        }
        // Zero clears the field so it is saved as "0" below. This includes tiny values that format
        // to "0.0000", such as 0.00001.
        if ((activity.inputField.getText().length() > 0) && (Float.valueOf(activity.inputField.getText().toString()).floatValue() == 0.0F)) {
            activity.inputField.setText("");
        }
        double amount;
        if (activity.indexOfStock(symbol) == 0) {
            amount = activity.otherAmount.doubleValue();
        } else {
            amount = activity.changeAmount.doubleValue();
        }
        // Mode 1 is long and 2 is short. It is set again after saving.
        activity.conditions.setMode(activity.isLong ? 1 : 2);
        float profitLevel = ((AlertCondition)activity.conditions.getEntries().get(symbol)).profitLevel;
        float lossLevel = ((AlertCondition)activity.conditions.getEntries().get(symbol)).lossLevel;
        String value;
        // Empty text is stored as "0".
        if (activity.inputField.getText().toString().equals("")) {
            value = "0";
        } else {
            value = activity.inputField.getText().toString();
        }
        Float.parseFloat(activity.inputField.getText().toString().equals("") ? "0" : activity.inputField.getText().toString());
        ContentValues values = new ContentValues();
        WatchlistItem item = (WatchlistItem)WiselyNotifySetting.itemMap.get(symbol);
        // A positive changeAmount writes _at_profit or _at_loss. Otherwise the "_in" columns are
        // written, matching the default-targets handler.
        if (isProfit)
        {
            if (activity.isLong)
            {
                if (activity.changeAmount > 0.0D)
                {
                    item.setLongUpProfit(value);
                    values.put("_at_profit", value);
                }
                else
                {
                    item.setLongDownProfit(value);
                    values.put("_at_profit_in", value);
                }
            }
            else if (activity.changeAmount > 0.0D)
            {
                item.setShortUpProfit(value);
                values.put("_at_profit", value);
            }
            else
            {
                item.setShortDownProfit(value);
                values.put("_at_profit_in", value);
            }
        }
        else if (activity.isLong)
        {
            if (activity.changeAmount > 0.0D)
            {
                item.setLongUpLoss(value);
                values.put("_at_loss", value);
            }
            else
            {
                item.setLongDownLoss(value);
                values.put("_at_loss_in", value);
            }
        }
        else if (activity.changeAmount > 0.0D)
        {
            item.setShortUpLoss(value);
            values.put("_at_loss", value);
        }
        else
        {
            item.setShortDownLoss(value);
            values.put("_at_loss_in", value);
        }
        // The value is saved first. The stock is then reapplied and the views refreshed, and the
        // dialog closes last.
        Q98_ActionPlan_V2.access$3700(activity, values);
        activity.conditions.setMode(activity.isLong ? 1 : 2);
        activity.applyStock(activity.indexOfStock(activity.selectedStock), activity.selectedStock);
        activity.refreshRows();
        activity.refreshViews();
        activity.updateSummary();
        dialog.dismiss();
    }
}
