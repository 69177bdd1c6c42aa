/*
 * Stores five-float revenue rows in the local "revenue" table. parse skips a leading byte, then
 * stores each row's key and FiveFieldSkipper-sized blob. encode sends either a row count, for code
 * 33, or a start code.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.QuoteListener;

import java.util.List;

public class RevenueRecords extends HistoricRecordSet {
	
	public List getItems() {
		return items;
	}
	
	RevenueRecords(){
	}

	@Override
	DataType getType() {
		return DataType.HISTORIC_REVENUE;
	}

	public void download(Packet packet, StockEntry stock) {
		new ResponseHandler(this).handleResult(packet, stock);
	}

	@Override
	int getPeriod() {
		return 29;
	}

	public void dispatchRequest(StockEntry stock) {
		TableLoader loader = new TableLoader(BarSeries.database, stock.detail, isLocal());
		loader.deleteWhere(getTableName(), null);
		loader.close();
		
	}

	@Override
	HistoricEntry createRecord(BitReader reader) {
		RevenueEntry monthlyRevenue = new RevenueEntry();
		monthlyRevenue.revenue = reader.readFloat();
		monthlyRevenue.profit = reader.readFloat();
		monthlyRevenue.cost = reader.readFloat();
		monthlyRevenue.tax = reader.readFloat();
		monthlyRevenue.netProfit = reader.readFloat();
		return monthlyRevenue;
	}

	@Override
	String getTableName() {
		return "revenue";
	}

	@Override
	int getRecordLength() {
		// US and China exchanges, judged by currentOwner's stock, keep 13 rows and all others keep
		// 25. This value also caps the table in trimOldRows.
		if (currentOwner != null && currentOwner.stock != null && (AppUtil.isUS(currentOwner.stock.getExchange()) || AppUtil.isChina(currentOwner.stock.getExchange())))
			return 13;
		return 25;
	}
	
	@Override
	CachedDataLoader parse(BitReader reader, TableLoader loader, StockEntry stock){
		// One header byte comes before the 8-bit row count.
		reader.skipBits(8);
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
		encoder.writeBits(8, 0x53);
		if (code == 33) {
			encoder.writeBits(8, 1);
			// Code 33 sends 1 and then a count: 3 for US and China stocks, otherwise
			// getRecordLength() / 12, which is 2 when that length is 25.
			if (AppUtil.isUS(stock.getExchange()) || AppUtil.isChina(stock.getExchange())) {
				encoder.writeBits(8, 3);
			} else {
				encoder.writeBits(8, getRecordLength() / 12);
			}
		} else {
			// Codes are compared without their low five bits: code 0x1A41 and a max count of
			// 0x1A5F both shift to 210. false is then returned after the price and 0x53 fields
			// were already written.
			if ((code >> 5) >= (getMaxCount(stock) >> 5)) {
				return false;
			}
			encoder.writeBits(8, 0);
			encoder.writeBits(16, code);
		}
		return true;
	}

	private static final QuoteListener SKIPPER = new FiveFieldSkipper();

}
