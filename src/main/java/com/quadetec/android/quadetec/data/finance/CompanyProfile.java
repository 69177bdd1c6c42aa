/*
 * Holds the main company profile block, subtype 1, decoded from a packet and exposed through
 * public getters. readFields fills the private fields in wire order, reset clears them, and the
 * fixed getters give the shared table code its table name, type, period and subtype. The order in
 * readFields must stay in step with ProfileSkipperOne, which walks past the same block without
 * storing it. fetch hands a packet to a ResponseHandler bound to this profile, and save issues a
 * delete on the profile table.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.company.StockEntry;

public class CompanyProfile extends CompanyProfileBase
{
	public int getFoundDate()
	{
		return toUnsigned(listingYear);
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
	
	
	public String getWebsite()
	{
		return website;
	}
	
	
	public String getFax()
	{
		return email;
	}
	
	
	public float getCapital()
	{
		return revenue;
	}
	
	
	public float getSharesOutstanding()
	{
		return profit;
	}
	
	
	public float getNetWorth()
	{
		return netWorth;
	}
	

	public String getCompanyName()
	{
		return ticker;
	}
	public int getListDate()
	{
		return toUnsigned(sector);
	}
	public String getExchange()
	{
		return remarkOne;
	}
	public String getSummary()
	{
		return summary;
	}
	
	
	public String getNotes()
	{
		return notes;
	}
	
	
	CompanyProfile()
	{
		
	}

	
	/**
	 * Widens a 16-bit value stored as a short to its unsigned value, 0 to 65535; for negative
	 * input the low 15 bits are kept and bit 15 is set again, so -1 becomes 0x7FFF | 0x8000 =
	 * 65535 and -32768 becomes 32768.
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
	
	
	void readFields(BitReader reader)
	{
		// Start position of this block, used in the check below to measure how many bits the block
		// has consumed so far.
		final int oldPos = reader.position;
		
		ticker = reader.readPrefixedString();
		listingYear = (short)reader.readBits(16);
		employeeCount = (short)reader.readBits(16);
		address = reader.readPrefixedString();
		phone = reader.readPrefixedString();
		website = reader.readPrefixedString();
		email = reader.readPrefixedString();
		sector = (short)reader.readBits(16);
		revenue = reader.readFloat();
		profit = reader.readFloat();
		netWorth = reader.readFloat();
		remarkOne = reader.readPrefixedString();
		remarkTwo = reader.readPrefixedString();
		// The reader must be a BaseBitReader, or this cast throws ClassCastException.
		summary = readString((BaseBitReader)reader);
		
		// The optional trailing note is only read when the packet has room 
		// for at least 8 more bits.
		
		if (reader.position - oldPos + 8 <= reader.data.length * 8)
			notes = reader.readPrefixedString();
		else notes = "";
	}
	

	void reset()
	{
		ticker      = null;
		listingYear = 0;
		employeeCount = 0;
		address     = null;
		phone       = null;
		website     = null;
		email       = null;
		sector      = 0;
		revenue     = 0;
		profit      = 0;
		netWorth    = 0;
		remarkOne   = null;
		remarkTwo   = null;
		summary     = null;
		notes       = null;
	}
	
	
	DataType getType()
	{
		return DataType.COMPANY_PROFILE;
	}
	
	
	String getTableName()
	{
		return "profile";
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
		return true;
	}
	

	boolean isRemote()
	{
		return true;
	}
	
	
	public void fetch(Packet packet, StockEntry stock)
	{
		new ResponseHandler(this).handleResult(packet, stock);
	}
	
	
	/**
	 * Opens a loader on the stock's detail series with this table's local flag, calls deleteWhere
	 * on the profile table with a null condition and closes the loader; none of this object's
	 * fields are written.
	 */
	public void save(StockEntry stock)
	{
		BarSeries b = stock.detail;
		
		TableLoader l = new TableLoader(BarSeries.database, b, isLocal());
		
		l.deleteWhere(getTableName(), null);
		l.close();
	}
	
	
	private String ticker;
	
	
	private short listingYear;
	
	
	private short employeeCount;
	
	
	private String address;

	
	private String phone;
	
	
	private String website;
	
	
	private String email;
	
	
	private short sector;
	
	
	private float revenue;

	
	private float profit;
	
	
	private float netWorth;
	
	
	private String remarkOne;
	
	
	private String remarkTwo;
	
	
	private String summary; 
	
	
	private String notes;
}
