package com.quadetec.android.quadetec.data.finance;

/**
 * 資料載入完成監聽器介面
 * 提供資料載入完成後的回調機制
 * 當資料載入完成時會觸發此回調方法
 */
public interface LoaderCallback {

  /**
   * 資料載入完成回調
   * 當資料載入成功完成時會觸發此方法
   */
  void onLoaded();
}
