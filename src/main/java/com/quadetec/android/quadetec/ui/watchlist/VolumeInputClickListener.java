/*
 * Applies a share count typed into a dialog: normalizes the text, checks the cost against the
 * available total for buy-type keys, shows the result in the display label, and stores it in the
 * trade field that the key names. The values are then recomputed through updateAutoValues.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.resources.ColorResources;
import com.quadetec.android.resources.StringIds;

class VolumeInputClickListener implements DialogInterface.OnClickListener {
  final Q98_ActionPlan_Trade trade;
  private final EditText input;
  private final String key;
  private final TextView display;

  VolumeInputClickListener(
      final Q98_ActionPlan_Trade trade, EditText input, String key, TextView display) {
    this.trade = trade;
    this.input = input;
    this.key = key;
    this.display = display;
  }

  @Override
  public void onClick(DialogInterface dialog, int whichButton) {

    String type = trade.commodityKey;

    String mnum = input.getText().toString();

    // A leading dot gets a zero, so ".5" becomes "0.5".
    if (mnum.length() > 0 && mnum.charAt(0) == '.') {
      mnum = "0" + mnum;
      input.setText(mnum);
    }

    // A trailing dot is formatted to two decimals, so "5." becomes "5.00".
    if (mnum.length() > 0 && mnum.charAt(mnum.length() - 1) == '.') {
      input.setText(String.format("%.2f", Float.valueOf(mnum)));
    }

    // Reparsing drops leading zeros and padding: "007" becomes "7" and "5.00" becomes "5.0".
    if (!input.getText().toString().equals("")) {
      if (input.getText().toString().contains(".")) {
        input.setText("" + Float.valueOf(input.getText().toString()));
      } else {
        input.setText("" + Integer.valueOf(input.getText().toString()));
      }
    }

    // Any input equal to zero is cleared, so "0" or "0.0" ends up empty.
    if (input.getText().length() > 0
        && Float.valueOf(input.getText().toString()).floatValue() == 0f) {
      input.setText("");
    }

    String value = input.getText().toString();

    // The stock entry and its quote history are fetched from the cache only when missing; if no
    // cached entry exists, the input is neither shown nor stored.
    if (null == trade.stockEntry) {
      trade.stockEntry = (StockEntry) PortfolioManager.itemCache.get(trade.commodityKey);
    }

    if (null != trade.stockEntry) {
      if (null == trade.quoteData) {
        trade.quoteData = trade.stockEntry.history;
      }

      // -------------輸入最大成本限制防呆---------------
      float stockvalue =trade.quoteData.getLastPrice();

      // Taiwan prices are multiplied by 1000 per unit, so a price of 50 and a count of 2 gives
      // 100000 there and 100 elsewhere.
      if (trade.isDigits(value)) {
        int number = Integer.parseInt(value);
        // 準備付款金額 = 目前最新報價＊ 股數
        double total =
            !Quadetec.isTaiwanMarket()
                ? stockvalue * number
                : stockvalue * number * 1000;

        // Only these three keys are capped by netTotal; over the cap the alert shows and the value
        // is cleared, so the stored count becomes 0.
        if (key.equals("volume_prePrice")
            || key.equals("volume_painStopValue")
            || key.equals("volume_painBullish")) {

          if (total > trade.netTotal) {
            trade.showLimitAlert();
            value = "";
          }
        }
      }

      // An empty or zero value shows the pieces_of text in gray instead of a number.
      try {
        display.setText(
            !value.equals("0") && !value.equals("")
                ? value
                : trade
                        .getResources()
                        .getString(StringIds.pieces_of)
                    + "");
        display.setTextColor(
            !value.equals("0") && !value.equals("") ? Color.BLACK : trade.getResources().getColor(ColorResources.gray));
      } catch (Exception exception) {
        display.setText(
            trade
                .getResources()
                .getString(StringIds.pieces_of));
        display.setTextColor(trade.getResources().getColor(ColorResources.gray));
      }

      // This check is separate from the chain below, and none of the later keys equal
      // volume_prePrice_out.
      if (key.equals("volume_prePrice_out")) {
        trade.prePriceOutVolume =
            (value != null && !value.equals("")) ? Integer.parseInt(value) : 0;
      }

      // An empty value stores 0; a key matching none of these stores nothing.
      if (key.equals("volume_prePrice")) {
        trade.prePriceVolume = (value != null && !value.equals("")) ? Integer.parseInt(value) : 0;
      } else if (key.equals("volume_Profit")) {
        trade.profitVolume = (value != null && !value.equals("")) ? Integer.parseInt(value) : 0;
      } else if (key.equals("volume_Loss")) {
        trade.lossVolume = (value != null && !value.equals("")) ? Integer.parseInt(value) : 0;
      } else if (key.equals("volume_painGainValue")) {
        trade.painGainVolume = (value != null && !value.equals("")) ? Integer.parseInt(value) : 0;
      } else if (key.equals("volume_painStopValue")) {
        trade.painStopVolume = (value != null && !value.equals("")) ? Integer.parseInt(value) : 0;
      } else if (key.equals("volume_painBullish")) {
        trade.painBullishVolume = (value != null && !value.equals("")) ? Integer.parseInt(value) : 0;
      } else if (key.equals("volume_painBearish")) {
        trade.painBearishVolume = (value != null && !value.equals("")) ? Integer.parseInt(value) : 0;
      }
      trade.updateAutoValues();
    }
  }
}
