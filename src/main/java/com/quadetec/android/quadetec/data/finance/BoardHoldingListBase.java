/*
 * Keeps a reusable array of BoardHoldingEntry objects and a count of how many are valid.
 * readFields fills the first count entries from the stream, getRows returns that prefix, readEntry
 * copies a raw block headed by its entry count, and encode writes the request fields.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import java.util.Arrays;
import java.util.List;

abstract class BoardHoldingListBase extends TableBase
{
	/**
	 * Held as a byte; read back unsigned (0 to 255).
	 */
	private byte count;
	/**
	 * Grows but never shrinks; entries past count keep their old objects and values.
	 */
	private BoardHoldingEntry[] entries = new BoardHoldingEntry[0];
	boolean usesCache()
	{
		return this instanceof BoardHoldingCn;
	}
	int getHeaderSize()
	{
		return 27;
	}
	public List getRows()
	{
		// Views only the first count entries: with 10 allocated and count 3, the rows are entries
		// 0 to 2. The list is backed by the array.
		return  ( entries.length == ( count & 0xFF ) ) ? Arrays.asList(entries) : Arrays.asList(entries).subList(0, count & 0xFF);
	}
	private void setCount( int newCount )
	{
		// The array is replaced only when it is too small, and every new slot gets a fresh entry,
		// so no entry is null.
		if ( entries.length < newCount )
		{
			BoardHoldingEntry[] newEntries = new BoardHoldingEntry[newCount];
			for ( int i = 0; i < newCount; ++i )
			{
				newEntries[i] = new BoardHoldingEntry();
			}
			entries = newEntries;
		}
		count =   ( byte ) newCount;
	}
	/**
	 * Clears only the count; the entry objects stay for reuse.
	 */
	void reset()
	{
		count = 0;
	}
	void readFields( BitReader in )
	{
		// An 8-bit count (0 to 255), so the byte field stores it and & 0xFF recovers it.
		final int count = in.readBits(8);
		setCount(count);
		for(int i = 0; i < count; ++i)
		{
			final BoardHoldingEntry entry = entries[i];
			entry.holder = in.readPrefixedString();
			entry.relation = in.readPrefixedString();
			entry.value3 = in.readDouble();
			entry.value4 = in.readDouble();
			entry.value5 = in.readDouble();
			entry.value6 = in.readDouble();
		}
	}

    TableEntry readEntry( BitReader in, StockEntry stock)
    {
    	TableEntry payload = null;
    	final int count = in.readBits( 8 );
    	// A zero count yields null and reads nothing further.
    	if ( count != 0 )
    	{
    		payload = new TableEntry();
    		payload.type = in.readBits( 16 );
    		in.skipBits( 16 );
    		final byte[] bytes = in.readBlock( new ByteSkipper( count ) );
    		// the entry count is kept as the first byte of the raw data
    		payload.data = new byte[ bytes.length + 1 ];
    		payload.data[ 0 ] = ( byte ) count;
    		System.arraycopy( bytes, 0, payload.data, 1, bytes.length );
    	}
    	return payload;
    }
	/**
	 * Writes 56 bits: a 32-bit last price, 8 zero bits and a 16-bit code; it always returns true.
	 */
	boolean encode( BitWriter out, StockEntry stock, int code)
	{
		Integer price = stock.getLastPrice();
		
		boolean result = true;
		out.writeBits( 32, price.intValue() );
		out.writeBits( 8, 0 );
		out.writeBits( 16, code );
		
		return result;
	}
}
