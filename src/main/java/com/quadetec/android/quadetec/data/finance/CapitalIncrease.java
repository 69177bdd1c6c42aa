/*
 * Decodes a capital-increase record into four floats. ExRightsBase handles the fields that come
 * before them. The table is named "capital", uses type code 4 and has no slot. dispatchRequest
 * clears this table's rows for one stock. readExtra consumes the same four floats but keeps none
 * of them.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;

public class CapitalIncrease extends ExRightsBase
{

	private float issuedShares;
	private float newShares;
	private float ratio;
	private float price;

	public float getNewCapital()
	{
		return issuedShares;
	}

	public float getIncreaseAmount()
	{
		return newShares;
	}

	public float getIncreaseRatio()
	{
		return ratio;
	}

	public float getSubscriptionPrice()
	{
		return price;
	}

	CapitalIncrease()
	{
	}

	@Override
	DataType getType()
	{
		return DataType.CAPITAL_INCREMENT;
	}

	@Override
	String getTableName()
	{
		return "capital";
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
		return true;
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
		// The base class state is cleared first, and then the four figures are zeroed, so a reused
		// instance shows no values from the last record.
		super.reset();
		issuedShares = 0.0F;
		newShares = 0.0F;
		ratio = 0.0F;
		price = 0.0F;
	}

	@Override
	void readFields(BitReader bitreader)
	{
		// The base fields come first in the stream, so they must be read before the four floats.
		super.readFields(bitreader);
		float f = bitreader.readFloat();
		issuedShares = (f);
		float f1 = bitreader.readFloat();
		newShares = (f1);
		float f2 = bitreader.readFloat();
		ratio = (f2);
		float f3 = bitreader.readFloat();
		price = (f3);
	}

	@Override
	void readExtra(BitReader bitreader)
	{
		// Reads and discards the four floats that readFields would store, so the reader ends up at
		// the same position either way.
		bitreader.readFloat();
		bitreader.readFloat();
		bitreader.readFloat();
		bitreader.readFloat();
	}
}
