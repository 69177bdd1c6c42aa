/*
 * Closes a position once the sell dialog is confirmed. After computing realized gains, asset type
 * 0 removes the symbol's Sell records and type 1 its Cover records; then the summary list is
 * reloaded and the long or short list adapter refreshed. Other asset types do nothing.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.DialogInterface;

import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeType;

import java.util.HashMap;

class SellDialogClickListener
  implements DialogInterface.OnClickListener
{
	final SellConfirmClickListener owner;
  private final int position;
  SellDialogClickListener(SellConfirmClickListener owner, int paramInt)
  {
    this.owner = owner;
    this.position = paramInt;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    int assetType = StockManage_performance_managementV2.assetType.getIndex();
    // The symbol is read before any removal, while position still indexes the row that was tapped.
    String symbol = ((HashMap) this.owner.owner.items.get(this.position)).get("symbol").toString();
    switch (assetType)
    {
    case 0:
      // A fresh store replaces the adapter's detailTable each time, and realized gains are
      // computed before removeBySymbol, while the symbol's records are still stored.
      this.owner.owner.detailTable = new TradeDetailStore(this.owner.owner.context, "stockmanage_details", assetType);
      this.owner.owner.computeRealizedGains(this.owner.owner.context, assetType, symbol);
      this.owner.owner.detailTable.removeBySymbol(symbol, TradeType.Sell);
      this.owner.owner.items.remove(this.position);
      this.owner.owner.loadSymbolData(symbol);
      // The context must be a StockManage_performance_managementV2 for these casts to succeed, and
      // items is then replaced by the freshly loaded summary.
      this.owner.owner.items = ((StockManage_performance_managementV2)this.owner.owner.context).performanceView.loadSummary(this.owner.owner.context, assetType);
      ((StockManage_performance_managementV2)this.owner.owner.context).performanceView.longListAdapter.notifyDataSetChanged();
      break;
    case 1:
      this.owner.owner.detailTable = new TradeDetailStore(this.owner.owner.context, "stockmanage_details", assetType);
      this.owner.owner.computeRealizedGains(this.owner.owner.context, assetType, symbol);
      this.owner.owner.detailTable.removeBySymbol(symbol, TradeType.Cover);
      this.owner.owner.items.remove(this.position);
      this.owner.owner.loadSymbolData(symbol);
      this.owner.owner.items = ((StockManage_performance_managementV2)this.owner.owner.context).performanceView.loadSummary(this.owner.owner.context, assetType);
      ((StockManage_performance_managementV2)this.owner.owner.context).performanceView.shortListAdapter.notifyDataSetChanged();
    }
  }
}
