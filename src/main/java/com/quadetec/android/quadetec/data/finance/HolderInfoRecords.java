/*
 * Handles the holder_info table: encode asks for a batch of 20 holders, and readEntry wraps one
 * response into a TableEntry. The inherited readFields fills HolderInfoItem objects from
 * createItem.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.Packet;

import java.util.List;

public class HolderInfoRecords extends HolderEntryList {

	public List getHolders() {
		return getEntries();
	}

	HolderInfoRecords() {
	}

	@Override
	DataType getType() {
		return DataType.HOLDER_INFO;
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
		return 27;
	}

	@Override
	String getTableName() {
		return "holder_info";
	}

	@Override
	HolderItemBase createItem() {
		return new HolderInfoItem();
	}

	int getInfoBatchSize() {
		return 20;
	}

	@Override
	TableEntry readEntry(BitReader reader, StockEntry stock){
		// A count of zero holders yields null and no entry.
		int i = reader.readBits(8);
		if (i == 0)
			return null;
		TableEntry packet = new TableEntry();
		reader.skipBits(16);
		packet.type = reader.readBits(16);
		byte[] bs = reader.readBlock(new RepeatedSkipper(i));
		// The count byte is put back in front of the block, so data begins with the 8-bit count
		// that readFields reads first. With 3 items and a 40-byte block, data is 41 bytes with
		// data[0] = 3.
		packet.data = new byte[bs.length + 1];
		packet.data[0] = (byte) i;
		System.arraycopy(bs, 0, packet.data, 1, bs.length);
		return packet;
	}

	@Override
	boolean encode(BitWriter encoder, StockEntry stock, int code){
		// Request body: a 32-bit last price, an 8-bit batch size and a 16-bit code.
		encoder.writeBits(32, stock.getLastPrice().intValue());	
		encoder.writeBits(8, this.getInfoBatchSize());
		encoder.writeBits(16, code);		
		return true;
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
	
}
