/*
 * Reads the data block of an ExDividendBase row: unless the owner's type code is 5, it skips 16*8
 * = 128 bits, the width of eight 16-bit fields, then lets the owner's readExtra take any trailing
 * data.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class ExDividendReader implements QuoteListener
{
    final ExDividendBase owner;

    ExDividendReader(ExDividendBase owner)
    {
        this.owner = owner;
    }

    @Override
    public void onData(BitReader reader)
    {
        if (owner.getTypeCode() != 5)
        {
            reader.skipBits(16 * 8);
        }
        owner.readExtra(reader);
    }
}
