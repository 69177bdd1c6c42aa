/*
 * Skips the fixed 128 bits (16*8) of an ExRightsBase row block, then hands the reader to the
 * owner's readExtra for anything that follows.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class ExRightsReader implements QuoteListener
{
    final ExRightsBase owner;

    ExRightsReader(ExRightsBase owner)
    {
        this.owner = owner;
    }

    @Override
    public void onData(BitReader reader)
    {
        reader.skipBits(16 * 8);
        owner.readExtra(reader);
    }
}
