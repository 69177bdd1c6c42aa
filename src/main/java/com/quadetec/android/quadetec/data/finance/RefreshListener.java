package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

/**
 * 報價資料更新監聽器
 * 當報價資料變更時重新整理列表
 */
class RefreshListener
    implements QuoteListener {
  /**
   * 外部類別引用
   */
  final BrokerItemList owner;

  /**
   * 建構子，初始化刷新監聽器
   * @param owner BrokerItemList - 要重新整理的列表實例
   */
  RefreshListener(final BrokerItemList owner) {
    super();
    // Kept so that a quote change for any subscribed entry re-sends the owner's request through
    // refresh().
    this.owner = owner;
  }

  /**
   * 報價資料變更事件處理方法
   * 當報價資料發生變更時，重新整理列表
   * @param stockEntry StockEntry - 變更的股票標的實例
   */
  @Override
  public void onQuote(final StockEntry stockEntry) {
    // 重新整理列表
    this.owner.sendRequest();
  }
}
