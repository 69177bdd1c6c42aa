/*
 * Steps over one trade history event body without keeping anything. It reads two 16-bit fields and
 * a 16-bit count, then for each entry two doubles on the Lpcb source, or a relative value and a
 * float otherwise.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class TradeHistorySkipper implements QuoteListener {
    public void onData(BitReader bitReader) {
        int count;

        bitReader.skipBits(16);
        bitReader.skipBits(16);

        count = bitReader.readBits(16);
        for (int i = 0; i < count; i++) {
            if (Quadetec.isLpcbSource()) {
                bitReader.readDouble();
                bitReader.readDouble();
            } else {
                bitReader.readRelative(0.0F);
                bitReader.readFloat();
            }
        }
    }
}
