package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.broker.BrokerInfo;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

import java.util.Arrays;
import java.util.List;

/**
 * 抽象資料載入器基礎類別
 * 定義股票資料載入的基本架構和通用方法
 * 作為所有具體資料載入器的父類別
 * 支援即時報價更新和資料快取管理
 */
abstract class AbstractDataLoader {
  /** 資料項目陣列，包含所有已載入的資料項目 */
  FloatQuote[] slots;
  /** 目前查詢的券商 */
  BrokerInfo client;
  /** counter */
  byte count;
  private final QuoteListener listener;
  /** List，用於對外提供資料存取 */
  private List itemList;

  /**
   * 抽象資料載入器建構子
   * 初始化資料項目陣列和報價更新監聽器
   */
  AbstractDataLoader() {
    super();
    this.slots = new FloatQuote[0];                // 初始化空的資料項目陣列
    this.listener = new LoaderRefreshListener(this); // 初始化報價更新監聽器
  }

  /**
   * 取得資料項目列表
   * 將內部陣列轉換為 List 並處理計數器的有效範圍
   * @return List 有效的資料項目列表
   */
  public List getItems() {
    // The list is cached and setCount clears it, so setCount must follow any refill of slots for
    // the new count to show.
    if (this.itemList == null) {
      // 將內部陣列轉換為 List 並同步計數器狀態
      this.itemList = Arrays.asList(this.slots);
      // When count is below the array length, the view is trimmed. For example, 8 slots with count
      // 3 shows items 0–2.
      if (this.count < this.slots.length) {
        this.itemList = this.itemList.subList(0, this.count);
      }
    }
    return this.itemList;
  }

  /**
   * 確保陣列容量足夠
   * 如果當前容量不足，建立新的陣列並填充預設項目
   * @param n 所需的容量大小
   * @return int 實際設定的容量大小
   */
  int ensureCapacity(final int n) {
    // Growth replaces every slot with a fresh item and drops earlier data. A smaller n keeps the
    // array, so slots can be longer than n.
    if (this.slots.length < n) {
      // 建立新的陣列並填充預設項目
      final FloatQuote[] newSlots = new FloatQuote[n];
      for (int i = 0; i < n; ++i) {
        newSlots[i] = this.createItem();
      }
      this.slots = newSlots;
    }
    // Returns n, not the array length, so callers read exactly n records.
    return n;
  }

  /**
   * 設定計數器值
   * 同時清除快取的 List 以觸發重新建立
   * @param count 新的計數器值
   */
  void setCount(final int count) {
    this.count = (byte)count;
    this.itemList = null;
  }

  /**
   * 請求股票報價資料
   * 註冊報價更新監聽器並請求指定股票的即時報價
   * @param stockEntry 股票標的資料
   */
  void requestData(final StockEntry stockEntry) {
    // A null entry subscribes nothing, but callers still send their request afterwards.
    if (stockEntry != null) {
      QuoteData.subscribe(new StockEntry[] { stockEntry }, this.listener);
    }
  }

  /**
   * 取得當前選中的股票標的
   * 從投資組合管理器中取得目前選中的股票標的
   * @return StockEntry 當前選中的股票標的
   */
  static StockEntry getCurrentStockSymbol() {
    // May be null when the selection has no entry; HolderLoader checks for that.
    return (StockEntry) PortfolioManager.itemCache.get(PortfolioManager.getSelectedSymbol());
  }

  /**
   * 抽象方法：建立新的資料項目
   * 由子類別實作具體的資料項目建立邏輯
   * @return FloatQuote 新建立的報價資料項目
   */
  abstract FloatQuote createItem();

  /**
   * 抽象方法：載入資料
   * 由子類別實作具體的資料載入邏輯
   */
  abstract void load();
}
