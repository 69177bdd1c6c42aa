/*
 * Steps over a subtype 2 profile block by reading and discarding the two floats EpsProfile stores.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class FloatPairSkipper implements QuoteListener
{
	public void onData(BitReader reader)
	{
		reader.readFloat();
		reader.readFloat();
	}
}
