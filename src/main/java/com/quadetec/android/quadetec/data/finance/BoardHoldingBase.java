/*
 * Shared base for BoardHolding-style tables: period and header size 20 and record length 4. A
 * parse step picks the target table from a leading type byte, and an encode step writes the
 * request fields.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;
import com.quadetec.android.quadetec.data.company.StockEntry;

abstract class BoardHoldingBase extends FinanceTable
{
	private static final QuoteListener SKIPPER = new RecordSkipper();

	/**
	 * True only for BoardHolding instances.
	 */
	boolean usesCache()
	{
		return this instanceof BoardHolding;
	}
	abstract char getTypeChar();
	int getPeriod()
	{
		return 20;
	}
	int getHeaderSize()
	{
		return 20;
	}
	int getRecordLength()
	{
		return 4;
	}

    CachedDataLoader parse( BitReader in, TableLoader loader, StockEntry stock )
    {    	
    	CachedDataLoader result = null;
    	// the first byte tells which table layout follows
    	switch ( in.readBits( 8 ) )
    	{
    	// 'H' writes records through BarSeries.boardHolding and 'P' through BarSeries.boardPledge,
    	// both with the shared RecordSkipper; any other byte leaves the result null.
    	case 'H':
    		result = BarSeries.boardHolding.writeRecordsDefault( in, loader, SKIPPER );
    		break;
    	case 'P':
    		result = BarSeries.boardPledge.writeRecordsDefault( in, loader, SKIPPER );
    		break;
    	}
    	
    	return result;
    }
	/**
	 * Writes 64 bits: a 32-bit last price, the 8-bit type char, the 8-bit record length (4) and a
	 * 16-bit code. It always returns true, and a null last price throws NullPointerException on
	 * unboxing.
	 */
	boolean encode( BitWriter out, StockEntry stock, int code )
	{
		Integer price = stock.getLastPrice();
		boolean result = true;
		out.writeBits( 32, price.intValue() );
		out.writeBits( 8, getTypeChar() );
		out.writeBits( 8, getRecordLength() );
		out.writeBits( 16, code );
		
		return result;
	}
}
