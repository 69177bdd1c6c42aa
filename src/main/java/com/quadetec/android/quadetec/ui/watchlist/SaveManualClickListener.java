/*
 * Save handler for the price dialog. It normalizes the typed number, stores it on the current
 * commodity's WatchlistItem as the long or short manual value (chosen by trade.isLong), and
 * persists it under the _manual key. It then shows the formatted price in block231, sets
 * firstFieldValid, refreshes the trade screen's enablement, detail text and status, and sets
 * result code 1.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.StringIds;
import java.util.Locale;

class SaveManualClickListener
        implements DialogInterface.OnClickListener {
    final TradeButtonClickListener parent;
    private final EditText input;

    SaveManualClickListener(TradeButtonClickListener parent, EditText input) {
        this.parent = parent;
        this.input = input;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        String t_pieces_of = parent.trade.getResources().getString(StringIds.pieces_of);
        String stockCode = parent.trade.commodityKey; /** 當前股票代號 */
        String StrAffAdj = input.getText().toString();
        // A leading dot gets a zero in front, so ".5" becomes "0.5".
        if (StrAffAdj.length() > 0 && StrAffAdj.charAt(0) == '.') {
            StrAffAdj = "0" + StrAffAdj;
            input.setText(StrAffAdj);
        }
        // A trailing dot is parsed and printed with two decimals in Locale.US, which keeps the
        // separator a dot: "3." becomes "3.00".
        if (StrAffAdj.length() > 0 && StrAffAdj.charAt(StrAffAdj.length() - 1) == '.') {
            StrAffAdj = String.format(Locale.US, "%.2f", Float.valueOf(StrAffAdj));
            input.setText(StrAffAdj);
        }
        // Re-parses the text into a plain form: "3.00" becomes "3.0" through Float, and "007"
        // becomes "7" through Integer.
        if (!input.getText().toString().equals("")) {
            if (input.getText().toString().contains(".") == true) {
                input.setText("" + Float.valueOf(input.getText().toString()));
            } else {
                input.setText("" + Integer.valueOf(input.getText().toString()));
            }
        }
        // A value equal to zero, such as "0.0", is cleared to empty text, so zero is stored as an
        // empty manual value.
        if (input.getText().length() > 0) {
            if (Float.valueOf(input.getText().toString()).floatValue() == 0) {
                input.setText("");
            }
        }
        StrAffAdj.equals("");
        if (stockCode != null) {
            if (WiselyNotifySetting.itemMap.containsKey(stockCode) == true) {
                if (parent.trade.isLong) {
                    ((WatchlistItem) WiselyNotifySetting.itemMap.get(stockCode)).setLongManual(input.getText().toString());
                } else {
                    ((WatchlistItem) WiselyNotifySetting.itemMap.get(stockCode)).setShortManual(input.getText().toString());
                }
            }
        }
        ContentValues values = new ContentValues();
        WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get(stockCode);
        // The same text goes into ContentValues under _manual in both directions; isLong only
        // selects which item field is written and read back.
        if (parent.trade.isLong) {
            item.setLongManual(input.getText().toString());
            values.put("_manual", item.getLongManual());
        } else {
            item.setShortManual(input.getText().toString());
            values.put("_manual", item.getShortManual());
        }

        String s = input.getText().toString();
        try {
            // Empty text, such as a value cleared by the zero rule above, makes parseFloat throw,
            // so it ends in the catch branch.
            parent.trade.block231.setText(PriceFormatter.formatPrice(parent.trade.commodityKey, Float.parseFloat(s)));
            if (Float.parseFloat(s) > 0) {
                parent.trade.firstFieldValid = true;
            } else {
                // A non-positive value marks the first field invalid and resets block241 to the
                // gray pieces-of label.
                parent.trade.firstFieldValid = false;
                parent.trade.block241.setText(t_pieces_of);
                parent.trade.block241.setTextColor(parent.trade.getResources().getColor(ColorResources.gray));
            }
        } catch (Exception err) {
            // When parsing fails, the _manual entry is overwritten with an empty string, so the
            // persisted value matches the blank block231.
            parent.trade.block231.setText("");
            if (parent.trade.isLong) {
                values.put("_manual", "");
            } else {
                values.put("_manual", "");
            }
            parent.trade.firstFieldValid = false;
            parent.trade.block241.setText(t_pieces_of);
            parent.trade.block241.setTextColor(parent.trade.getResources().getColor(ColorResources.gray));
        }
        // Values are persisted only after the parse result is known, and the refresh calls run
        // after firstFieldValid is set, so they see this save's outcome.
        Q98_ActionPlan_Trade.storeNotifyValues(parent.trade, values);
        parent.trade.refreshTradeEnablement();
        parent.trade.refreshDetailText();
        parent.trade.updateTradeStatus();

        // Sets result code 1 with an Intent that carries an empty Bundle, so the caller receives
        // that code without extra data.
        Bundle bundle = new Bundle();
        Intent mIntent = new Intent();
        mIntent.putExtras(bundle);
        parent.trade.setResult(1, mIntent);
    }
}
