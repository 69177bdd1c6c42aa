/*
 * Steps a BitReader past one margin record by reading and discarding seven floats, the same count
 * MarginTrade.createRecord reads, so the two must change together.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class MarginSkipper implements QuoteListener
{
    MarginSkipper()
    {
    }

    @Override
    public void onData(BitReader reader)
    {
        reader.readFloat();
        reader.readFloat();
        reader.readFloat();
        reader.readFloat();
        reader.readFloat();
        reader.readFloat();
        reader.readFloat();
    }
}
