/*
 * Consumes one futures trade record without storing it: it reads the same four floats as
 * createRecord, then skips the remainder of the fixed-size record.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class FuturesTradeSkipper implements QuoteListener {

    @Override
    public void onData(BitReader in) {

        in.readFloat();

        in.readFloat();

        in.readFloat();

        in.readFloat();

        // skip whatever is left of the fixed-size record
        if (FuturesTradeData.padBytes * 8 > in.position - FuturesTradeData.sizeKey) {
            // Example: padBytes 20 and sizeKey 1000 with the reader at 1128 give 160 > 128, so 32
            // bits are skipped; a record already read to its end skips nothing.
            in.skipBits(FuturesTradeData.padBytes * 8 - (in.position - FuturesTradeData.sizeKey));
        }
    }
}
