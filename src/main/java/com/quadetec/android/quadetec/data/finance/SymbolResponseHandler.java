/*
 * Applies a symbol response to SymbolLoader. After a 16-bit field it does not use, it checks the
 * broker id against the current client. It then reads an 8-bit count of SymbolItem records into
 * the first slots, sets the count and notifies DataManager's listener.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

/**
 * 標的資料回應處理器
 * 處理從伺服器接收的特定股票標的資料，解析後更新資料
 */
class SymbolResponseHandler
    implements ResponseCallback {

  /**
   * 外部類別引用
   * */
  final SymbolLoader owner;

  /**
   * 建構子，初始化回應處理器
   * @param symbolLoader SymbolLoader - 標的資料載入器實例
   */
  SymbolResponseHandler(final SymbolLoader symbolLoader) {
    super();
    this.owner = symbolLoader;
  }

  /**
   * 處理接收到的標的資料回應封包
   * @param packet Packet - 包含標的資料的回應封包
   */
  @Override
  public void onResponse(final Packet packet) {
    // 建立位元讀取器解析封包內容
    final BitReader bitReader = new BitReader(packet.data, packet.length * 8);

    // 跳過開頭 16 位元，本處理器不需要
    bitReader.skipBits(16);

    // 驗證券商代碼是否與請求相符
    if (bitReader.readBits(16) == owner.client.getId()) {
      // A count of 0 empties the list and still notifies the listener.
      final int size = bitReader.readBits(8);

      // 確保陣列容量足夠容納所有資料項目
      final int ensureCapacity = this.owner.ensureCapacity(size);

      // 逐一解析資料記錄
      for (int i = 0; i < ensureCapacity; ++i) {
        // Slots are reused, since ensureCapacity allocates only when the array is smaller; slots
        // past the count keep older contents, which getItems hides.
        this.owner.slots[i].readRecord(bitReader);
      }

      // 更新計數器，反映實際接收到的資料數量
      this.owner.setCount(ensureCapacity);

      // 通知監聽器資料已載入完成
      if (DataManager.listener != null) {
        DataManager.listener.onLoaded();
      }
    }
  }
}
