/*
 * Advances a BitReader past one three-main row by reading and discarding five doubles, the count
 * that ThreeMainBase.createRecord keeps.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class ThreeMainSkipper implements QuoteListener
{
    ThreeMainSkipper()
    {
    }

    @Override
    public void onData(BitReader reader)
    {
        reader.readDouble();
        reader.readDouble();
        reader.readDouble();
        reader.readDouble();
        reader.readDouble();
    }
}
