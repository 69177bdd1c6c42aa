/*
 * Id reader that takes the next 16 bits as the record id; EmergingHandler hands it to bulkInsert.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.IdEncoder;

class CountReader implements IdEncoder {
    @Override
    public int readId(BitReader reader) {
        return reader.readBits(16);
    }
}
