package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.broker.BrokerInfo;
import com.quadetec.android.quadetec.data.company.StockEntry;

/**
 * 資料管理器類別
 * 提供股票資料的統一管理和載入功能
 * 此類為靜態類別，提供全域的資料存取介面
 */
public class DataManager {

  /** 載入完成監聽器 */
  static LoaderCallback listener;
  /** 持股資料載入器實例 */
  private static final HolderLoader holderLoader;
  /** 標的資料載入器實例 */
  private static final SymbolLoader symbolLoader;

  static {
    // Both loaders register their response handlers in their constructors, so registration happens
    // once, when this class loads.
    holderLoader = new HolderLoader();  // 初始化持股資料載入器
    symbolLoader = new SymbolLoader();  // 初始化標的資料載入器
  }

  /**
   * 取得持股資料載入器
   * @return HolderLoader 持股資料載入器實例
   */
  public static HolderLoader getHolderLoader() {
    return holderLoader;
  }

  /**
   * 取得標的資料載入器
   * @return SymbolLoader 標的資料載入器實例
   */
  public static SymbolLoader getSymbolLoader() {
    return symbolLoader;
  }

  /**
   * 載入持股資料
   * @param broker 券商資訊
   * @param showEntry 交易方向
   * @param timeRange 時間範圍
   */
  public static void loadHolders(final BrokerInfo broker, final TradeSide showEntry, final LotSize timeRange) {
    holderLoader.load(broker, showEntry, timeRange);
  }

  /**
   * 載入股票標的資料
   * 僅當股票在自選清單中時才會載入
   * @param broker 券商資訊
   * @param stockEntry 股票標的資料
   */
  public static void loadSymbols(final BrokerInfo broker, final StockEntry stockEntry) {
    // A null entry throws here. Entries outside the watchlist are skipped without notice.
    if (stockEntry.isInWatchlist()) {
      symbolLoader.load(broker, stockEntry);
    }
  }

  /**
   * 設定載入完成監聽器
   * @param listener 載入完成回調
   */
  public static void setListener(LoaderCallback listener) {
    // Shared by the holder and symbol handlers. When it is null, results are stored without
    // notification.
    DataManager.listener = listener;
  }
}
