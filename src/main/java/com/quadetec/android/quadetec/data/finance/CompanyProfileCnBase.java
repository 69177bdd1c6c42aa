/*
 * Shared base for the two blocks of the second profile family, chosen by an 8-bit subtype: 1 for
 * CompanyProfileCn, 2 for TitleProfileCn. readEntry passes the reader to the matching shared
 * BarSeries instance with its skipper, and any other subtype gives null.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;
import com.quadetec.android.quadetec.data.company.StockEntry;

abstract class CompanyProfileCnBase extends TableBase
{
	boolean usesCache()
	{
		return this instanceof CompanyProfileCn;
	}
	
	
	void readFields(BitReader reader) {}
	
	
	void reset() {}
	
	
	abstract int getSubtype();
	
	
	TableEntry readEntry(BitReader reader, StockEntry stock)
	{
		new TableEntry();
		RoutedTableEntry s;
		
		switch (reader.readBits(8))
		{
			case 1:
				s = BarSeries.companyProfileCn.parseBlock(reader, skipperOne);
				break;
				
			case 2:
				s = BarSeries.companyProfileTitleCn.parseBlock(reader, skipperTwo);
				break;
				
			default:
				s = null;
				break;
		}
		
		return s;
	}
	
	
	/**
	 * A 16-bit type of 0 marks an absent block and returns null without reading the block.
	 */
	RoutedTableEntry parseBlock(BitReader reader, QuoteListener skipper)
	{
		RoutedTableEntry s = new RoutedTableEntry();
		
		s.type = reader.readBits(16);
		
		if (s.type != 0)
		{
			s.data = reader.readBlock(skipper);
			s.target = this;
		}
		else s = null;
		
		return s;
	}
	
	
	/**
	 * Writes the last price as a 32-bit integer, with intValue dropping any fraction, then the
	 * 8-bit subtype, then the 16-bit size.
	 */
	boolean encode(BitWriter writer, StockEntry stock, int size)
	{
		writer.writeBits(32, stock.getLastPrice().intValue());
		writer.writeBits(8, getSubtype());
		writer.writeBits(16, size);

		return true;
	}
	

	// Reads past the fields of a subtype 1 block.
	private static final QuoteListener skipperOne = new CnProfileSkipperOne();
	
	
	// Reads past the fields of a subtype 2 block.
	private static final QuoteListener skipperTwo = new CnPairArraySkipper();
}
