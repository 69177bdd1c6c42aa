/*
 * Advances a BitReader past count pairs, each a one-byte-length-prefixed string and then a 32-bit
 * float, keeping nothing.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

/**
 * Steps over count name/float pairs, the same layout ShareHoldersBase.readFields reads.
 */
class NamedFloatSkipper implements QuoteListener
{
    private final byte count;

    public NamedFloatSkipper(int value)
    {
        count = (byte) value;
    }

    @Override
    public void onData(BitReader reader)
    {
        // The mask reads count as unsigned: 200 stays 200, and 256 was stored as 0.
        for (int i = 0; i < (count & 0xFF); i++)
        {
            reader.skipPrefixedBytes();
            reader.readFloat();
        }

    }
}
