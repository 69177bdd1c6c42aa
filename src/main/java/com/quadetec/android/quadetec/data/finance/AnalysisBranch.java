/*
 * Holds one analysis record read from a bit stream: a length-prefixed symbol, then an 8-bit flag,
 * then whatever fields SingleValue reads.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

public class AnalysisBranch
    extends SingleValue {
  private String symbol;
  private int flag;

  public String getSymbol() {
    return this.symbol;
  }

  public boolean isFlagSet() {
    return this.flag == 1;
  }

  @Override
  void readValue(final BitReader reader) {
    this.symbol = reader.readPrefixedString();
    // isFlagSet is true only when this byte is exactly 1; any other value counts as unset.
    this.flag = reader.readBits(8);
    super.readValue(reader);
  }
}
