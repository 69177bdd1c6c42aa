/*
 * Holds five doubles read in sequence.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

class PriceBar
{

	private double open;
	private double high;
	private double low;
	private double close;
	private double volume;

	/**
	 * Each getter returns the field read at its position: the first, second, third, fourth and
	 * fifth double in order, whatever the field names say.
	 */
	public double getBuyVolume()
	{
		return open;
	}

	public double getSellVolume()
	{
		return high;
	}

	public double getTotalVolume()
	{
		return low;
	}

	public double getBuyAveragePrice()
	{
		return close;
	}

	public double getSellAveragePrice()
	{
		return volume;
	}

	void readRecord(BitReader bitreader)
	{
		// Reading in any other order would change what every getter reports.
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
