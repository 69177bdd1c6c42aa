/*
 * Advances a BitReader past one periodic margin-trade row by reading and discarding eight doubles.
 * This matches the eight that PeriodicMarginTradeBase.createRecord keeps, so the two must change
 * together.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class PeriodSkipper implements QuoteListener
{
    PeriodSkipper()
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
        reader.readDouble();
        reader.readDouble();
        reader.readDouble();
    }
}
