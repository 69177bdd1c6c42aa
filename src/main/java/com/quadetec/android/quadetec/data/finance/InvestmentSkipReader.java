package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

// 指定件数分のレコードを読み飛ばす
class InvestmentSkipReader implements QuoteListener {

    private final byte count;

    public InvestmentSkipReader(int i) {
        count = (byte) i;
    }

    /**
     * Consumes count records of a name, two doubles, a description and three doubles without storing them.
     * This layout must match InvestmentBase.readRecord, or the stream falls out of step.
     */
    @Override
    public void onData(BitReader bitReader) {
        int $i = 0;
        while ($i < (count & 0xFF)) {
            bitReader.skipPrefixedBytes();
            double d = bitReader.readDouble();
            d = bitReader.readDouble();
            bitReader.skipPrefixedBytes();
            d = bitReader.readDouble();
            d = bitReader.readDouble();
            d = bitReader.readDouble();
            $i++;
        }
        return;
    }
}
