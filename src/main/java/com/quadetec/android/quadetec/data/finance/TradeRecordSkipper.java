/*
 * Steps over one trade record by reading and discarding three floats, the buy, sell and net layout
 * TradeQuery.createRecord reads.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class TradeRecordSkipper implements QuoteListener {
    public void onData(BitReader bitReader) {
        bitReader.readFloat();
        bitReader.readFloat();
        bitReader.readFloat();
    }
}
