/*
 * Walks past broker trade data without storing it. It reads an 8-bit count, then skips one record
 * per count: 16 bits and four floats, the same layout BrokerTrade.readRecord consumes.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class BrokerTradeSkipper implements QuoteListener
{

	@Override
	public void onData(BitReader bitreader)
	{
		int i = bitreader.readBits(8);
		// A zero count consumes only the count byte.
		if (i != 0)
		{
			for (int j = 0; j < i; j++)
			{
				bitreader.skipBits(16);
				bitreader.readFloat();
				bitreader.readFloat();
				bitreader.readFloat();
				bitreader.readFloat();
			}

		}
	}
}
