/*
 * Decodes a newer capital-increase record into four doubles and an optional 16-bit push date,
 * after the fields ExDividendBase reads. The table is named "capital_new". readExtra consumes the
 * same bytes without storing them. dispatchRequest deletes this table's stored rows for one stock.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;

public class CapitalIncreaseNew extends ExDividendBase
{

	/**
	 * These are the double-precision counterparts of the float fields in CapitalIncrease.
	 */
	private double issuedShares;
	private double newShares;
	private double ratio;
	private double price;
	private short flags2;

	public double getNewCapital()
	{
		return issuedShares;
	}

	public double getIncreaseAmount()
	{
		return newShares;
	}

	public double getIncreaseRatio()
	{
		return ratio;
	}

	public double getSubscriptionPrice()
	{
		return price;
	}

	public int getPushDate()
	{
		return flags2;
	}

	CapitalIncreaseNew()
	{
	}

	@Override
	DataType getType()
	{
		return DataType.CAPITAL_INCREMENT_NEW;
	}

	@Override
	String getTableName()
	{
		return "capital_new";
	}

	@Override
	int getTypeCode()
	{
		return 4;
	}

	@Override
	int getSlot()
	{
		return -1;
	}

	@Override
	boolean isLocal()
	{
		return false;
	}

	@Override
	boolean isRemote()
	{
		return false;
	}

	public void dispatchRequest(StockEntry stockentry)
	{
		BarSeries tableregistry = stockentry.detail;
		TableLoader tableloader = new TableLoader(BarSeries.database,
				tableregistry, isLocal());
		TableLoader tableloader1 = tableloader;
		String s = getTableName();
		tableloader1.deleteWhere(s, null);
		tableloader.close();
	}

	@Override
	void reset()
	{
		super.reset();
		issuedShares = 0.0D;
		newShares = 0.0D;
		ratio = 0.0D;
		price = 0.0D;
		// flags2 is reset too, so a record without the trailing field reports a push date of 0.
		flags2 = 0;
	}

	@Override
	void readFields(BitReader bitreader)
	{
		// The base fields must be consumed before the four doubles.
		super.readFields(bitreader);
		double d = bitreader.readDouble();
		issuedShares = (d);
		double d1 = bitreader.readDouble();
		newShares = (d1);
		double d2 = bitreader.readDouble();
		ratio = (d2);
		double d3 = bitreader.readDouble();
		price = (d3);
		// the trailing 16-bit field is only present in newer records
		if (8 + bitreader.position <= 8 * bitreader.data.length)
		{
			// The test compares the bit position with the buffer size in bits, which is bytes
			// times 8. With a 40-byte buffer at position 296, 304 ≤ 320, so the field is read. At
			// position 316, 324 > 320, so flags2 falls back to 0.
			short word0 = (short) bitreader.readBits(16);
			flags2 = (word0);
		} else
		{
			short word1 = 0;
			flags2 = (word1);
		}
	}

	@Override
	void readExtra(BitReader bitreader)
	{
		bitreader.readDouble();
		bitreader.readDouble();
		bitreader.readDouble();
		bitreader.readDouble();
		// This uses the same length test as readFields, so skipping consumes exactly what reading
		// would.
		if (8 + bitreader.position <= 8 * bitreader.data.length)
			bitreader.readBits(16);
	}
}
