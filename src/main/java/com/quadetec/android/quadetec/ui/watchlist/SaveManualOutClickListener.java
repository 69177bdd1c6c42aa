/*
 * Save handler for the exit price dialog. It uses the same normalizing steps as
 * SaveManualClickListener but writes the long or short manual-out value, persists it under
 * _manual_out, shows the price in block330 and sets secondFieldValid. Unlike the entry handler, it
 * leaves block241 alone.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.resources.StringIds;
import java.util.Locale;

class SaveManualOutClickListener
        implements DialogInterface.OnClickListener {
    final TradeButtonClickListener parent;
    private final EditText input;

    SaveManualOutClickListener(TradeButtonClickListener parent, EditText input) {
        this.parent = parent;
        this.input = input;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        parent.trade.getResources().getString(StringIds.pieces_of);
        String stockCode = parent.trade.commodityKey; /** 當前股票代號 */
        String StrAffAdj = input.getText().toString();
        // A leading dot gets a zero in front, so ".75" becomes "0.75".
        if (StrAffAdj.length() > 0 && StrAffAdj.charAt(0) == '.') {
            StrAffAdj = "0" + StrAffAdj;
            input.setText(StrAffAdj);
        }
        // A trailing dot is formatted in Locale.US with two decimals: "12." becomes "12.00".
        if (StrAffAdj.length() > 0 && StrAffAdj.charAt(StrAffAdj.length() - 1) == '.') {
            StrAffAdj = String.format(Locale.US, "%.2f", Float.valueOf(StrAffAdj));
            input.setText(StrAffAdj);
        }
        // Canonical form through Float or Integer: "12.00" becomes "12.0", and "0012" becomes
        // "12".
        if (!input.getText().toString().equals("")) {
            if (input.getText().toString().contains(".") == true) {
                input.setText("" + Float.valueOf(input.getText().toString()));
            } else {
                input.setText("" + Integer.valueOf(input.getText().toString()));
            }
        }
        // A zero value such as "0.0" becomes empty, so zero is saved as no exit price.
        if (input.getText().length() > 0) {
            if (Float.valueOf(input.getText().toString()).floatValue() == 0) {
                input.setText("");
            }
        }
        StrAffAdj.equals("");
        if (stockCode != null) {
            if (WiselyNotifySetting.itemMap.containsKey(stockCode) == true) {
                if (parent.trade.isLong) {
                    ((WatchlistItem) WiselyNotifySetting.itemMap.get(stockCode)).setLongManualOut(input.getText().toString());
                } else {
                    ((WatchlistItem) WiselyNotifySetting.itemMap.get(stockCode)).setShortManualOut(input.getText().toString());
                }
            }
        }
        ContentValues values = new ContentValues();
        WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get(stockCode);
        // Both directions write the same _manual_out key; isLong only picks which item field holds
        // the text.
        if (parent.trade.isLong) {
            item.setLongManualOut(input.getText().toString());
            values.put("_manual_out", item.getLongManualOut());
        } else {
            item.setShortManualOut(input.getText().toString());
            values.put("_manual_out", item.getShortManualOut());
        }

        String s = input.getText().toString();
        try {
            // An empty field makes parseFloat throw, which clears block330 and invalidates the
            // second field in the catch branch.
            parent.trade.block330.setText(PriceFormatter.formatPrice(parent.trade.commodityKey, Float.parseFloat(s)));
            if (Float.parseFloat(s) > 0) {
                parent.trade.secondFieldValid = true;
            } else {
                parent.trade.secondFieldValid = false;
            }
        } catch (Exception err) {
            // On a parse failure, _manual_out is forced to an empty string before persisting, to
            // match the cleared display.
            parent.trade.block330.setText("");
            if (parent.trade.isLong) {
                values.put("_manual_out", "");
            } else {
                values.put("_manual_out", "");
            }
            parent.trade.secondFieldValid = false;
        }
        // Persisting and the three refreshes follow the flag update, so they reflect the new
        // secondFieldValid.
        Q98_ActionPlan_Trade.storeNotifyValues(parent.trade, values);
        parent.trade.refreshTradeEnablement();
        parent.trade.refreshDetailText();
        parent.trade.updateTradeStatus();

        // Result code 1 goes back to the caller with an Intent holding an empty Bundle.
        Bundle bundle = new Bundle();
        Intent mIntent = new Intent();
        mIntent.putExtras(bundle);
        parent.trade.setResult(1, mIntent);
    }
}
