/*
 * Holds four floats read in sequence. BrokerTrade extends it after reading its own broker code.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

class FloatQuote
{

	private float open;
	private float high;
	private float low;
	private float close;

	/**
	 * The getters return the fields in read order: the 1st, 2nd, 3rd and 4th float, whatever the
	 * field names say.
	 */
	public float getBuyVolume()
	{
		return open;
	}

	public float getSellVolume()
	{
		return high;
	}

	public float getBuyAmount()
	{
		return low;
	}

	public float getSellAmount()
	{
		return close;
	}

	void readRecord(BitReader bitreader)
	{
		// The four reads must stay in this order to keep the getters matched to their stream
		// positions.
		float f = bitreader.readFloat();
		open = (f);
		float f1 = bitreader.readFloat();
		high = (f1);
		float f2 = bitreader.readFloat();
		low = (f2);
		float f3 = bitreader.readFloat();
		close = (f3);
	}
}
