/*
 * Shared base for the three company profile blocks, chosen by an 8-bit subtype: 1 for the main
 * profile, 2 for EPS, 3 for title pairs. readEntry reads the subtype and passes the rest of the
 * block to the matching shared instance on BarSeries, along with a skipper that can walk past that
 * block's fields. Any other subtype gives null.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;
import com.quadetec.android.quadetec.data.company.StockEntry;

abstract class CompanyProfileBase extends TableBase
{
	/**
	 * True only for the concrete CompanyProfile, so EpsProfile and TitleProfile report false.
	 */
	boolean usesCache()
	{
		return this instanceof CompanyProfile;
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
				s = BarSeries.companyProfile.parseBlock(reader, skipperOne);
				break;
				
			case 2:
				s = BarSeries.companyProfileEps.parseBlock(reader, skipperTwo);
				break;
				
			case 3:
				s = BarSeries.companyProfileTitle.parseBlock(reader, skipperThree);
				break;
				
			default:
				s = null;
				break;
		}
		
		return s;
	}
	
	
	/**
	 * A 16-bit type of 0 marks an absent block and returns null without reading further; otherwise
	 * the block goes through the skipper and is tied to this object, which from readEntry is the
	 * shared BarSeries instance, not the receiver.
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
	 * Request header: the last price as a 32-bit integer, then the 8-bit subtype, then the 16-bit
	 * size.
	 */
	boolean encode(BitWriter writer, StockEntry stock, int size)
	{
		writer.writeBits(32, stock.getLastPrice().intValue());
		writer.writeBits(8, getSubtype());
		writer.writeBits(16, size);

		return true;
	}
	

	// Reads past the fields of a subtype 1 block.
	private static final QuoteListener skipperOne = new ProfileSkipperOne();
	
	
	// Reads past the fields of a subtype 2 block.
	private static final QuoteListener skipperTwo = new FloatPairSkipper();
	
	
	// Reads past the fields of a subtype 3 block.
	private static final QuoteListener skipperThree = new PairArraySkipper();
}
