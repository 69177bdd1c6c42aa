/*
 * Loads records for one stock and broker over packet TA code 25. load resets the rows when the
 * broker or the stock changes. It then subscribes to the stock's quotes, so each update sends the
 * request again through load(), and sends the request. SymbolRequestSender decides from the newest
 * row's serial whether to ask, and SymbolResponseHandler fills SymbolItem slots.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.broker.BrokerInfo;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.PacketType;

import java.util.List;

/**
 * 標的資料載入器類別
 * 繼承 AbstractDataLoader，專門處理特定股票標的的資料載入功能
 */
public class SymbolLoader
    extends AbstractDataLoader {
  /**
   * The stock the rows belong to; the request writer reads its last price and history date.
   */
  StockEntry stockEntry;
  private final RequestWriter sender;

  /**
   * 標的資料載入器建構子
   * 初始化請求發送器並註冊回應處理器
   */
  SymbolLoader() {
    super();
    this.sender = new SymbolRequestSender(this);
    // 註冊標的資料請求的回應處理器
    CallbackRegistry.register(PacketType.TA, 25, new SymbolResponseHandler(this));
  }

  /**
   * 建立新的標的資料項目
   * @return FloatQuote 新建立的報價資料項目
   */
  @Override
  FloatQuote createItem() {
    return new SymbolItem();
  }

  /**
   * 取得標的資料項目列表
   * @return List 包含所有股票標的資料的列表
   */
  public List getSymbolItems() {
    return this.getItems();
  }

  /**
   * 載入特定股票標的的資料
   * 當券商或股票標的改變時清除舊資料並重新請求資料
   * @param broker 券商實例
   * @param stockSymbol 要查詢的股票標的
   */
  void load(final BrokerInfo broker, final StockEntry stockSymbol) {
    // 當券商或標的改變時重置資料狀態
    if (!broker.isSameAs(this.client) || !stockSymbol.equals(this.stockEntry)) {
      // A count of 0 also makes the writer send a request, since it asks whenever there are no
      // rows.
      this.client = broker;
      this.stockEntry = stockSymbol;
      this.setCount(0);  // 清除舊資料
    }
    // Uses the stored stock, which equals stockSymbol after the check above.
    this.requestData(this.stockEntry);  // 請求新資料
    this.load();
  }

  /**
   * 發送標的資料請求到伺服器
   * 使用預設的請求發送機制
   */
  @Override
  void load() {
    RequestSender.sendRequestDefault(this.sender, null);
  }
}
