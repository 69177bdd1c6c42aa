/*
 * Skips a record's single float by reading and discarding it, which leaves the reader just past
 * it.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class SkipFieldReader implements QuoteListener
{
    @Override
    public void onData(BitReader reader)
    {
        reader.readFloat();
    }
}
