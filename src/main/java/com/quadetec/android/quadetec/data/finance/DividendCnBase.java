/*
 * Base for the dividend table, which has one block kind and so no subtype byte: readEntry always
 * passes the reader to the shared BarSeries.dividendCn instance with a DividendSkipper.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;
import com.quadetec.android.quadetec.data.company.StockEntry;

abstract class DividendCnBase extends TableBase
{
	boolean usesCache()
	{
		return this instanceof DividendCn;
	}


	void readFields(BitReader reader) {}
	
	
	void reset() {}
	
	
	TableEntry readEntry(BitReader reader, StockEntry stock)
	{
		new TableEntry();
		
		return BarSeries.dividendCn.parseBlock(reader, skipper);
	}
	
	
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
	 * Writes the last price as 32 bits and the size as 16 bits, with no subtype byte between them,
	 * unlike the profile bases.
	 */
	boolean encode(BitWriter writer, StockEntry stock, int size)
	{
		writer.writeBits(32, stock.getLastPrice().intValue());
		writer.writeBits(16, size);

		return true;
	}

	
	private static final QuoteListener skipper = new DividendSkipper();
}
