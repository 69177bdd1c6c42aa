/*
 * Holds one broker's row in a broker buy/sell list. A 16-bit broker code comes first, followed by
 * the four floats read by FloatQuote.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.broker.BrokerCache;
import com.quadetec.android.quadetec.data.broker.BrokerInfo;
import com.quadetec.android.quadetec.data.format.BitReader;

public class BrokerTrade extends FloatQuote
{

	private short brokerCode;

	public BrokerTrade()
	{
	}

	public BrokerInfo getBroker()
	{
		// The broker is looked up on each call from the stored 16-bit code, not cached here.
		return BrokerCache.getById(brokerCode);
	}

	@Override
	void readRecord(BitReader bitreader)
	{
		// The code must be read before super.readRecord, because it comes first in the record
		// layout.
		short word0 = (short) bitreader.readBits(16);
		brokerCode = (word0);
		super.readRecord(bitreader);
	}
}
