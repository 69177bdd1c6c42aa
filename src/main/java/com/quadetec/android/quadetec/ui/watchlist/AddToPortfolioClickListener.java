/*
 * Confirms a dialog that adds a trade to a portfolio: it records the order through
 * AutoTradeService, then reads the service's flags to show a limit alert or a notice, or else
 * refreshes the trade screen and sets its result. The fields hold the values captured at
 * construction.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.quadetec.android.resources.StringIds;

class AddToPortfolioClickListener implements DialogInterface.OnClickListener {
  final Q98_ActionPlan_Trade trade;
  private final String symbol;
  private final float price;
  private final int quantity;
  private final boolean checked;
  private final boolean replace;
  private final int portfolioId;

  AddToPortfolioClickListener(
      final Q98_ActionPlan_Trade trade,
      String symbol,
      float price,
      int quantity,
      boolean checked,
      boolean replace,
      int portfolioId) {
    this.trade = trade;
    this.symbol = symbol;
    this.price = price;
    this.quantity = quantity;
    this.checked = checked;
    this.replace = replace;
    this.portfolioId = portfolioId;
  }

  @Override
  public void onClick(DialogInterface arg0, int arg1) {
    com.quadetec.android.quadetec.data.format.AutoTradeService atService =
        new com.quadetec.android.quadetec.data.format.AutoTradeService();

    // An actionPlanIndex of -1 records a plain order by symbol and quantity; any other index runs
    // a trade signal against the stored portfolio id and the screen's commodity key, and quantity
    // is not passed.
    if (trade.actionPlanIndex == -1) {
      atService.recordOrder(symbol, price, quantity, checked, replace);
    } else {
      atService.processTradeSignalWithSave(
          portfolioId, trade.commodityKey, price, checked, replace, false, null);
    }

    // The flags are read only after the service call, so they reflect that call's outcome; result
    // code 1 is set only when neither alert is shown.
    if (!atService.active) {
      trade.showLimitAlert();
    } else if (atService.shortEnabled == false) {
      com.quadetec.android.quadetec.data.portfolio.NumberFormats.showNoticeDialog(
          trade.activity,
          trade.getResources()
              .getString(StringIds.stockmanage_portfolio_management_add_to_portfolio),
          trade.getResources()
              .getString(StringIds.stockmanage_portfolio_management_AlertDialog_Message2));
    } else {
      if (replace) {
        trade.refreshDetailText();
      } else {
        trade.refreshDetailText();
      }

      Bundle bundle = new Bundle();
      Intent mIntent = new Intent();
      mIntent.putExtras(bundle);
      trade.setResult(1, mIntent);
    }
  }
}
