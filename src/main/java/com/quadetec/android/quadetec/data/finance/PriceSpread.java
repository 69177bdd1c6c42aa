/*
 * Holds either a base value or four spread values, depending on the selector passed to readRecord.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

class PriceSpread
{

	private double base;
	private double spread1;
	private double spread2;
	private double spread3;
	private double spread4;

	public double getBase()
	{
		return base;
	}

	void readRecord(BitReader bitreader, int i)
	{
		// A selector of 0 reads one double into base. Any other value reads four doubles into the
		// spreads and leaves base unchanged. Only base has a getter.
		if (i == 0)
		{
			double d = bitreader.readDouble();
			base = (d);
		} else
		{
			double d1 = bitreader.readDouble();
			spread1 = (d1);
			double d2 = bitreader.readDouble();
			spread2 = (d2);
			double d3 = bitreader.readDouble();
			spread3 = (d3);
			double d4 = bitreader.readDouble();
			spread4 = (d4);
		}
	}
}
