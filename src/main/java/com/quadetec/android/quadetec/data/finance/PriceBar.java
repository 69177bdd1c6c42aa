package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

class PriceBar
{

	private double open;
	private double high;
	private double low;
	private double close;
	private double volume;

	public double getOpen()
	{
		return open;
	}

	public double getHigh()
	{
		return high;
	}

	public double getLow()
	{
		return low;
	}

	public double getClose()
	{
		return close;
	}

	public double getVolume()
	{
		return volume;
	}

	/**
	 * Reads five doubles in fixed stream order: open, high, low, close, volume. Reordering them
	 * misreads every later field.
	 */
	void readRecord(BitReader bitreader)
	{
		double d = bitreader.readDouble();
		open = (d);
		double d1 = bitreader.readDouble();
		high = (d1);
		double d2 = bitreader.readDouble();
		low = (d2);
		double d3 = bitreader.readDouble();
		close = (d3);
		double d4 = bitreader.readDouble();
		volume = (d4);
	}
}
