/*
 * Base for one-float record sets. parse reads a 1-bit flag, then writes rows with a 7-bit count
 * into BarSeries.quarterlyEps for 0 or BarSeries.annualEps for 1, whichever subclass is called.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;

import java.util.List;

abstract class SwitchedRecordSet extends HistoricRecordSet {
	
	public List getRecords() {
		return items;
	}

	@Override
	public int getPeriod() {
		return 12;
	}

	@Override
	HistoricEntry createRecord(BitReader reader) {
		FloatRecord record = new FloatRecord();
		record.value = reader.readFloat();
		return record;
	}
	
	@Override
	CachedDataLoader parse(BitReader reader, TableLoader loader, StockEntry stock){
		switch (reader.readBits(1)) {
		case 0: return BarSeries.quarterlyEps.writeRecords(reader, loader, 7, SKIPPER);			
		case 1: return BarSeries.annualEps.writeRecords(reader, loader, 7, SKIPPER);	
		default : return null;
		}
	}
	
	abstract int getVariant();
	
	@Override
	boolean encode(BitWriter encoder, StockEntry stock, int code){
		encoder.writeBits(32, stock.getLastPrice().intValue());
		encoder.writeBits(1, getVariant());
		// Variant 1 with fewer than five EPS history records, or code 33, sends only the 7-bit row
		// count. Otherwise it sends a zero count plus a start and an end key.
		if (getVariant() == 1 && stock.detail.getEpsHistory().getRecords().size() < 5) {
			encoder.writeBits(7, getRecordLength());
		}else{
			if (code == 33) {
				encoder.writeBits(7, getRecordLength());
			} else {
				int i = computeRange(code);
				int j = getMaxCount(stock);
				encoder.writeBits(7, 0);
				encoder.writeBits(16, i);
				encoder.writeBits(16, j);
			}
		}
		return true;
	}
	
	private int computeRange(int code){
		// A month field of 5 gives j 9. Fields 0 to 3 give 6, 7 to 9 give 12, and 10 or more add
		// one to the upper field with j 3. The low bit of the result is always set.
		int i = code >> 9;
		int month = (code >> 5) & 15;
		int j = 6;
		if (month > 3) {
			if (month <= 6) {
				j = 9;
			}else if (month <= 9) {
				j = 12;
			}else {
				i++;
				j = 3;
			}
		}
		return (j << 5) | (i << 9) | 0x01;
	}
	
	private static final QuoteListener SKIPPER = new OneFieldSkipper();
	
	@Override
	boolean usesCache(){
		return this instanceof QuarterlyEps;
	}
}
