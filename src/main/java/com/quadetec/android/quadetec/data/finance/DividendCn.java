/*
 * Holds one dividend block of seven doubles, read in order by readFields and zeroed by reset.
 * DividendSkipper steps over the same seven doubles, so the two must change together. The getters
 * return the fields in order, the first field from getAveragePrice through the seventh from
 * getPriceChangeRate. Requests use CN_TABLE, and both the local and remote flags are false.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;

public class DividendCn extends DividendCnBase
{
	public double getAveragePrice() 
	{
		return yearOne;
	}

	
	public double getTradeVolume()
	{
		return yearTwo;
	}
	
	
	public double getTradeAmount()
	{
		return yearThree;
	}
	

	public double getOpenInterest() 
	{
		return yearFour;
	}
	
	
	public double getTurnover()
	{
		return yearFive;
	}
	
	
	public double getTurnoverRatio()
	{
		return yearSix;
	}
	

	public double getPriceChangeRate()
	{
		return yearSeven;
	}
	
	
	DividendCn()
	{
		
	}
	
	
	/**
	 * This order is the wire order; reset must clear the same seven fields.
	 */
	void readFields(BitReader reader)
	{
		yearOne   = reader.readDouble();
		yearTwo   = reader.readDouble();
		yearThree = reader.readDouble();
		yearFour  = reader.readDouble();
		yearFive  = reader.readDouble();
		yearSix   = reader.readDouble();
		yearSeven = reader.readDouble();
	}
	
	
	void reset()
	{
		yearOne   = 0;
		yearTwo   = 0;
		yearThree = 0;
		yearFour  = 0;
		yearFive  = 0;
		yearSix   = 0;
		yearSeven = 0;
	}
	
	
	DataType getType()
	{
		return DataType.DIVIDEND_CN;
	}
	
	
	String getTableName()
	{
		return "dividend_cn";
	}
	
	
	int getPeriod()
	{
		return 18;
	}
	

	int getSlot()
	{
		return -1;
	}
	
	
	boolean isLocal()
	{
		return false;
	}
	

	boolean isRemote()
	{
		return false;
	}
	
	
	PacketType getRequestType()
	{
		return PacketType.CN_TABLE;
	}

	
	private double yearOne;
	private double yearTwo;
	private double yearThree;
	private double yearFour;
	private double yearFive;
	private double yearSix;
	private double yearSeven;
}
