/*
 * Consumes one record's payload by skipping two length-prefixed byte fields; EmergingHandler pairs
 * it with CountReader for bulkInsert.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class DoubleFieldSkipper implements QuoteListener {
    @Override
    public void onData(BitReader reader) {
        reader.skipPrefixedBytes();
        reader.skipPrefixedBytes();
    }
}
