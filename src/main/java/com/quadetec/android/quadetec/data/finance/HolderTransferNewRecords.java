/*
 * Handles the holder_transfer_new table. readEntry keeps the raw response block, count byte first,
 * as a TableEntry, which the inherited readFields can decode into HolderTransferNewItem objects.
 * encode asks for batches of 10.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.QuoteListener;

import java.util.List;

public class HolderTransferNewRecords extends HolderEntryList {

	private static final QuoteListener SKIPPER = new HolderTransferNewSkipper();

	public List getHolders() {
		return getEntries();
	}

	HolderTransferNewRecords() {
	}

	@Override
	DataType getType() {
		return DataType.HOLDER_TRANSFER_New;
	}

	public void download(Packet packet, StockEntry stock) {
		new ResponseHandler(this).handleResult(packet, stock);
	}

	public void dispatchRequest(StockEntry stock) {
		TableLoader loader = new TableLoader(BarSeries.database, stock.detail, isLocal());
		loader.deleteWhere(getTableName(), null);
		loader.close();
	}

	@Override
	int getPeriod() {
		return 34;
	}

	@Override
	String getTableName() {
		return "holder_transfer_new";
	}

	@Override
	HolderItemBase createItem() {
		return new HolderTransferNewItem();
	}

	int getTransferNewBatchSize() {
		return 10;
	}

	@Override
	TableEntry readEntry(BitReader reader, StockEntry stock) {
		// SKIPPER walks the count and every length-prefixed item, so value holds the whole list.
		// value[0] is the count byte, and a count of zero gives null.
		byte[] value = reader.readBlock(SKIPPER);
		TableEntry payload;
		if (value[0] == 0) {
			payload = null;
		} else {
			payload = new TableEntry();
			payload.type = getDefaultType(stock);
			payload.data = value;
		}
		return payload;
	}

	private int getDefaultType(StockEntry stock) {
		// The entry type is the stock's history date, or 33 when that date is 0.
		int i1 = stock.history.getDate();
		if (i1 == 0)
			i1 = 33;
		return i1;
	}

	@Override
	boolean encode(BitWriter encoder, StockEntry stock, int code) {
		// Request body: a 32-bit last price, an 8-bit batch size of 10, two 16-bit zeros and a
		// 16-bit code. It always returns true.
		encoder.writeBits(32, stock.getLastPrice().intValue());
		encoder.writeBits(8, getTransferNewBatchSize());
		encoder.writeBits(16, 0);
		encoder.writeBits(16, 0);
		encoder.writeBits(16, code);
		return true;
	}

	@Override
	int getSlot() {
		return -1;
	}

	@Override
	boolean isLocal() {
		return true;
	}

	@Override
	boolean isRemote() {
		return true;
	}
}
