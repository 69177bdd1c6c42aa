/*
 * Holds a label and one value read from the stream.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

class MarketNote
{

	private String label;
	private double buyValue;
	private double sellValue;

	public String getLabel()
	{
		return label;
	}

	public double getBuyValue()
	{
		return buyValue;
	}

	public double getSellValue()
	{
		return sellValue;
	}

	void readRecord(BitReader bitreader, boolean flag)
	{
		String s = bitreader.readPrefixedString();
		label = (s);
		// The flag chooses which single double follows the label and which field receives it. The
		// other field keeps its earlier value.
		if (flag)
		{
			double d = bitreader.readDouble();
			buyValue = (d);
		} else
		{
			double d1 = bitreader.readDouble();
			sellValue = (d1);
		}
	}
}
