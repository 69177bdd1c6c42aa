/*
 * Holds the subtype 1 block of the second profile family; readFields fills the fields in wire
 * order and reset clears them. The read order must match CnProfileSkipperOne, which steps over the
 * same block. Unlike CompanyProfile, both isLocal and isRemote return false, and requests use the
 * CN_TABLE packet type.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;

public class CompanyProfileCn extends CompanyProfileCnBase
{
	public String getName2()
	{
		return name2;
	}
	
	
	public int getCapital()
	{
		return toUnsigned(capital);
	}
	
	
	public int getEmployeeCount()
	{
		return toUnsigned(employeeCount);
	}
	
	
	public String getAddress()
	{
		return address;
	}
	
	
	public String getPhone()
	{
		return phone;
	}
	
	
	public double getRevenue()
	{
		return revenue;
	}
	

	CompanyProfileCn()
	{
		
	}

	
	/**
	 * Same unsigned widening as in CompanyProfile: a short of -2 gives 65534.
	 */
	private static int toUnsigned(short s)
	{
		int i = s; 
		
		if (i < 0)
		{
			i &= 0x7FFF;
			i |= 0x8000;
		}
		
		return i;
	}
	
	
	/**
	 * Three prefixed strings, then two 16-bit values kept as shorts, then a double; getters widen
	 * the shorts to unsigned.
	 */
	void readFields(BitReader reader)
	{
		name2 = reader.readPrefixedString();
		address = reader.readPrefixedString();
		phone = reader.readPrefixedString();
		employeeCount = (short)reader.readBits(16);
		capital = (short)reader.readBits(16);
		revenue = reader.readDouble();
	}
	

	void reset()
	{
		name2    = null;
		capital  = 0;
		employeeCount = 0;
		address  = null;
		phone    = null;
		revenue  = 0;
	}
	
	
	DataType getType()
	{
		return DataType.COMPANY_PROFILE_CN;
	}
	
	
	String getTableName()
	{
		return "profile_cn";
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
		return 1;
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
	
	
	private String name2;
	
	
	private short capital;
	
	
	private short employeeCount;
	
	
	private String address;
	
	
	private String phone;
	
	
	private double revenue;
}
