/*
 * Writes a symbol request body for SymbolLoader and fills the header as packet TA code 25,
 * skipping the request when no newer data is needed.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

/**
 * 標的資料請求發送器
 * 負責建構和發送特定股票標的的資料請求封包
 */
class SymbolRequestSender
    implements RequestWriter {

  /**
   * 外部類別引用
   * */
  final SymbolLoader owner;

  /**
   * 建構子，初始化請求發送器
   * @param symbolLoader SymbolLoader - 標的資料載入器實例
   */
  SymbolRequestSender(final SymbolLoader symbolLoader) {
    super();
    this.owner = symbolLoader;
  }

  /**
   * 建構並發送標的資料請求封包
   * @param outgoingPacket OutgoingPacket - 待填充的請求封包
   */
  @Override
  public void writeRequest(final OutgoingPacket outgoingPacket) {
    // The stock's last price is sent as the first field; a value of 0 writes nothing.
    final int lastSerial = owner.stockEntry.getLastPrice();
    // 尚無資料或已有資料較舊時才發出請求
    if (lastSerial != 0 && (owner.count == 0
        || ((SymbolItem)owner.slots[owner.count - 1]).serial < owner.stockEntry.history.getDate())) {
      // 建立位元寫入器建構請求封包內容
      final BitWriter bitWriter = new BitWriter(outgoingPacket.data, 40);
      // Body: the 32-bit last price, the 16-bit broker id, then the constant 30 in 8 bits.
      bitWriter.writeBits(32, lastSerial);
      bitWriter.writeBits(16, owner.client.getId());
      bitWriter.writeBits(8, 30);

      // Rounds the written bits up to whole bytes for the header length.
      RequestSender.fillHeader(bitWriter.data, (bitWriter.position + 7) / 8, PacketType.TA, 25);
    }
  }
}
