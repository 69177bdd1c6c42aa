/*
 * Handles a tap on a BrokerInOut row by reading the HolderItem at that position in the holder
 * loader, the same list the adapter shows. It marks that item's full code as both primary and
 * selected in PortfolioManager. When itemCache holds a StockEntry for the code, it starts loading
 * symbols for that stock and for the broker given by the static marketCode. It then opens
 * BrokerList for a result, passing the stock's display name and key as extras.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.finance.DataManager;
import com.quadetec.android.quadetec.data.finance.HolderItem;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;

class BrokerInOutItemClickListener implements AdapterView.OnItemClickListener {

  final BrokerInOut brokerInOut;

  BrokerInOutItemClickListener(BrokerInOut brokerInOut) {
    this.brokerInOut = brokerInOut;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    HolderItem item = (HolderItem) DataManager.getHolderLoader().getHolderItems().get(position);
    PortfolioManager.setPrimarySymbol(item.getData()
        .getFullCode());
    // 紀錄被點到的個股
    PortfolioManager.selectSymbol(item.getData()
        .getFullCode());
    // If itemCache has no entry for this code, stockEntry is null and the tap is skipped.
    StockEntry stockEntry = (StockEntry) PortfolioManager.itemCache.get(item.getData()
        .getFullCode());
    if (stockEntry == null) {
      return;
    }

    Bundle data = new Bundle();
    data.putString("stock_name", stockEntry.getDisplayName());
    data.putString("stock_id", stockEntry.getKey());
    // The getById result is dereferenced directly here and again on the next call, so marketCode
    // must match a cached broker.
    FundamentalBroker.brokerCode = BrokerCache.getById(BrokerInOut.marketCode)
        .getName();
    
    DataManager.loadSymbols(BrokerCache.getById(BrokerInOut.marketCode), stockEntry);
    
    Intent it = new Intent(BrokerInOut.activeActivity, BrokerList.class).putExtras(data);
    // Started from the static activeActivity with request code 0.
    BrokerInOut.activeActivity.startActivityForResult(it, 0);

  }

}
