package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PreferenceStore;

/**
 * 分點列表回應處理器
 * 處理從伺服器接收的分點資料
 * 負責將分點代號和序號存入本地設定
 */
class ListResponseHandler
    implements ResponseCallback {

  /**
   * 處理分點資料回應
   * 從二進制資料中提取分點清單並存入本地設定
   * @param packet Packet - 包含分點資料的回應封包
   */
  @Override
  public void onResponse(final Packet packet) {
    // 建立位元讀取器解析封包中的二進制資料
    final BaseBitReader bitReader2 = new BaseBitReader(packet.data, packet.length * 8);

    // 讀取版本號
    final int lastval = bitReader2.readBits(16);

    // 讀取分點總數
    final int count = bitReader2.readBits(8);

    // 逐一讀取每個分點的代號和序號
    for (int i = 0; i < count; ++i) {
      // Each entry is an 8-bit key followed by a 16-bit value.
      final int key = bitReader2.readBits(8);    // 讀取分點代號（byte）
      final int value = bitReader2.readBits(16); // 讀取分點序號（short）
      BrokerBranchConfig.branchMap.put(key, value);
    }

    // Entries are read back by keys 1 through the map's size; for example, key 3 mapped to 120
    // adds "3:120".
    for (int j = 1; j <= BrokerBranchConfig.branchMap.size(); ++j) {
      BrokerBranchConfig.pendingIds.add(String.valueOf(j) + ":" + BrokerBranchConfig.branchMap.get(j));
    }
    // The version number is added after all the key:value strings.
    BrokerBranchConfig.pendingIds.add(String.valueOf(lastval));
    // The whole pendingIds collection is saved, including any entries it already held before this
    // response.
    PreferenceStore.getInstance(Quadetec.getAppContext()).saveBranchList(BrokerBranchConfig.pendingIds);
  }
}
