package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.protocol.RowReader;

/**
 * Consumes two fields per row without keeping them.
 */
class DoubleFieldSkipper implements RowReader {
    @Override
    public void onData(BitReader reader) {
        reader.skipField();
        reader.skipField();
    }
}
