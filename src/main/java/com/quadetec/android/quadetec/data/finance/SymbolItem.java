package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

/**
 * 特定標的的資料項目類別
 * 繼承 FloatQuote，並帶有序號
 */
public class SymbolItem
    extends FloatQuote {
  /** 資料的序號 */
  short serial;

  /**
   * 取得序號
   * @return int 資料記錄的序號
   */
  public int getSerial() {
    return this.serial;
  }

  /**
   * 從位元資料流中讀取資料
   * @param reader BitReader - 包含資料的位元讀取器
   */
  @Override
  void readRecord(final BitReader reader) {
    // The 16-bit serial is kept as a short, so 40000 reads back as -25536.
    this.serial = (short)reader.readBits(16);
    super.readRecord(reader);
  }
}
