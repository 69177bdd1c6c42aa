/*
 * Holds the subtype 3 profile block as a list of key and value pairs. readFields reads an 8-bit
 * count, grows the reusable array if needed and overwrites the first count pairs. reset only
 * zeroes the count, so the next read reuses the same pair objects.
 */
package com.quadetec.android.quadetec.data.finance;

import java.util.Arrays;
import java.util.List;

import com.quadetec.android.quadetec.data.format.BitReader;

/* (non-javadoc)
 * Contains a list of title pairs.
 */
public class TitleProfile extends CompanyProfileBase
{
	TitleProfile()
	{
		
	}

	
	void readFields(BitReader reader)
	{
		int tempCount = reader.readBits(8);
		ensureCapacity(tempCount);
		
		for (int i = 0; i < tempCount; i++)
		{
			TitlePair p = titles[i];
			
			p.key = reader.readPrefixedString();
			p.value = reader.readPrefixedString();
		}		
	}
	
	
	void reset()
	{
		count = 0;
	}


	DataType getType()
	{
		return DataType.COMPANY_PROFILE_TITLE;
	}
	
	
	String getTableName()
	{
		return "profile3";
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
		return 3;
	}
	
	
	boolean isLocal()
	{
		return true;
	}
	

	boolean isRemote()
	{
		return true;
	}
	
	
	/**
	 * Because count is a byte, & 0xFF restores counts above 127: 200 is stored as -56 and read
	 * back as 200; when the array is longer than count, only the first count pairs are returned.
	 */
	public List getMembers()
	{
		return titles.length == (count & 0xFF) ?
			Arrays.asList(titles)
		:
			Arrays.asList(titles).subList(0, count & 0xFF);
	}
	
	
	/* (non-javadoc)
	 * Grows the array to accept the given record count and sets the count.
	 */
	private void ensureCapacity(int reqCount)
	{
		// The array only grows, and growing replaces every pair with a new object; a smaller count
		// keeps the longer array and hides the rest behind count.
		if (titles.length < reqCount)
		{
			TitlePair[] tempArray = new TitlePair[reqCount];
			
			for (int i = 0; i < reqCount; i++)
				tempArray[i] = new TitlePair();
			
			titles = tempArray;
		}		
		
		count = (byte)reqCount;
	}
	
	
	private byte count;
	private TitlePair[] titles = new TitlePair[0];
	
}
