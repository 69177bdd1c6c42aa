/*
 * Holds the subtype 2 profile block: two floats read in order by readFields and zeroed together by
 * reset. FloatPairSkipper reads the same two floats to step over this block, so the two must
 * change together.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;

public class EpsProfile extends CompanyProfileBase
{
	public float getLastFourEps()
	{
		return eps;
	}
	public float getEpsGrowth()
	{
		return epsGrowth;
	}
	

	EpsProfile() 
	{
		
	}
	
	
	void readFields(BitReader reader)
	{
		eps = reader.readFloat();
		epsGrowth = reader.readFloat();
	}
	

	void reset()
	{
		eps = epsGrowth = 0;
	}

	
	DataType getType()
	{
		return DataType.COMPANY_PROFILE_EPS;
	}
	
	
	String getTableName()
	{
		return "profile2";
	}
	
	
	int getPeriod()
	{
		return 8;
	}
	

	int getSlot()
	{
		return -1;
	}
	
	
	int getSubtype()
	{
		return 2;
	}
	
	
	boolean isLocal()
	{
		return true;
	}
	

	boolean isRemote()
	{
		return true;
	}
	
	
	private float eps;
	
	
	private float epsGrowth;
}
