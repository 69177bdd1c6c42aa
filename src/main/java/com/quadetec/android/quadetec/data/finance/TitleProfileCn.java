/*
 * Holds the subtype 2 block of the second profile family as key and value pairs, read like
 * TitleProfile: an 8-bit count, then that many pairs written into a reusable array. reset zeroes
 * only the count. The table is profile3_cn, requested with CN_TABLE, and both the local and remote
 * flags are false.
 */
package com.quadetec.android.quadetec.data.finance;

import java.util.Arrays;
import java.util.List;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;

public class TitleProfileCn extends CompanyProfileCnBase
{
	TitleProfileCn()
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
		return DataType.COMPANY_PROFILE_TITLE_CN;
	}
	
	
	String getTableName()
	{
		return "profile3_cn";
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
	
	
	public List getTitles()
	{
		// For counts of 128 or more the byte count is negative, so the equality fails and the
		// subList branch with count & 0xFF returns the first count pairs.
		return titles.length == count ?
			Arrays.asList(titles)
		:
			Arrays.asList(titles).subList(0, count & 0xFF);
	}
	
	
	/* (non-javadoc)
	 * Grows the array to accept the given record count and sets the count.
	 */
	private void ensureCapacity(int reqCount)
	{
		// When the array is already large enough, the existing pairs stay and readFields
		// overwrites them in place.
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
