/*
 * Stores dividend rows of three floats each (cash, stock, rights) in the local "dividend" table,
 * and the inherited loadRow rebuilds DividendEntry objects from it. parse reads an 8-bit row
 * count, then stores each row's 16-bit key and ThreeFieldSkipper-sized blob. The table is then
 * trimmed to getRecordLength (5) rows. encode builds the request body.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.QuoteListener;

import java.util.List;

public class DividendRecords extends HistoricRecordSet {
	
	public List<DividendEntry> getRecords() {
		return items;
	}
	
	DividendRecords(){
	}

	@Override
	DataType getType() {
		return DataType.HISTORIC_DIVIDENDS;
	}

	public void download(Packet packet, StockEntry stock) {
		new ResponseHandler(this).handleResult(packet, stock);
	}

	@Override
	int getPeriod() {
		return 11;
	}

	/**
	 * Clears the whole table (null where), as the preload's delete command asks. It starts no load.
	 */
	public void dispatchRequest(StockEntry stock) {
		TableLoader loader = new TableLoader(BarSeries.database, stock.detail, isLocal());
		loader.deleteWhere(getTableName(), null);
		loader.close();
	}

	@Override
	HistoricEntry createRecord(BitReader reader) {
		DividendEntry dividend = new DividendEntry();
		dividend.cash = reader.readFloat();
		dividend.stock = reader.readFloat();
		dividend.rights = reader.readFloat();
		return dividend;
	}

	@Override
	String getTableName() {
		return "dividend";
	}

	@Override
	int getRecordLength() {
		return 5;
	}
	
	@Override
	CachedDataLoader parse(BitReader reader, TableLoader loader, StockEntry stock){
		return writeRecordsDefault(reader, loader, SKIPPER);
	}
	
	@Override
	int getSlot(){
		return -1;
	}
	
	@Override
	boolean isLocal(){
		return true;
	}
	
	@Override
	boolean isRemote(){
		return true;
	}

	@Override
	boolean encode(BitWriter encoder, StockEntry stock, int code) {
		encoder.writeBits(32, stock.getLastPrice().intValue());
		// After the price, a code other than 33 with at least five records in
		// stock.detail.getDividendSplits() asks for a range: a zero count, addYear(code), then an
		// end key. Otherwise only the row count, 5, is sent.
		if (code != 33 && stock.detail.getDividendSplits().getRecords().size() >= 5) {
			encoder.writeBits(8, 0);
			encoder.writeBits(16, addYear(code));
			// (code & 0xfe00) | 0x180 | 0x1f keeps bits 9 and up, sets bits 5 to 8 to 12 and sets
			// bits 0 to 4 to 31, so code 0x1A41 gives 0x1B9F. The larger of that and
			// getMaxCount(stock) is sent.
			encoder.writeBits(16, Math.max(getMaxCount(stock), (code & 0xfe00) | 0x180 | 0x1f));
		} else {
			encoder.writeBits(8, getRecordLength());
		}
		return true;
	}
	
	private static final QuoteListener SKIPPER = new ThreeFieldSkipper();
}
