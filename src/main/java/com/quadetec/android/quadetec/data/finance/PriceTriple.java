/*
 * Holds three doubles read in sequence, and the getters return them in the same order.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

class PriceTriple
{

	private double first;
	private double second;
	private double third;

	public double getFirst()
	{
		return first;
	}

	public double getSecond()
	{
		return second;
	}

	public double getThird()
	{
		return third;
	}

	void readRecord(BitReader bitreader)
	{
		double d = bitreader.readDouble();
		first = (d);
		double d1 = bitreader.readDouble();
		second = (d1);
		double d2 = bitreader.readDouble();
		third = (d2);
	}
}
