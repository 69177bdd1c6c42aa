/*
 * Record for one holder row: reads a Commodity through HolderLoader.parseResult first, then the
 * fields FloatQuote reads, so the commodity precedes them in the stream.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.format.BitReader;

public class HolderItem
    extends FloatQuote {
  private Commodity data;

  public Commodity getData() {
    return this.data;
  }

  @Override
  void readRecord(final BitReader reader) {
    this.data = HolderLoader.parseResult(reader);
    super.readRecord(reader);
  }
}
