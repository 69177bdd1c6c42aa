/*
 * Each onData call reads and discards two floats, the same width InstituteBase.createRecord reads
 * as low and high, so skipping keeps the reader aligned.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

// 2つの値を読み飛ばす
class InstituteSkipReader implements QuoteListener {

    @Override
    public void onData(BitReader reader) {
        float f = reader.readFloat();
        f = reader.readFloat();
        return;
    }

}
