/*
 * Adds a trailing 16-bit field to the ex-right row format, stored as cashAmount and returned by
 * getPushDate, in the ex_right_new table with isLocal false; dispatchRequest deletes from that
 * table with a null condition.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;

/**
 * 建表 除权日
 */
public class ExRightNew extends ExDividendBase {
	private short cashAmount;
	public int getPushDate() {
		return cashAmount;
	}
	ExRightNew() {
	}

	@Override
	DataType getType() {
		return DataType.EX_RIGHT_DATES_NEW;
	}

	@Override
	String getTableName() {
		return "ex_right_new";
	}

	@Override
	int getTypeCode() {
		return 2;
	}

	@Override
	int getSlot() {
		return -1;
	}

	@Override
	boolean isLocal() {
		return false;
	}

	@Override
	boolean isRemote() {
		return false;
	}

	public void dispatchRequest(StockEntry stock) {
		BarSeries registry = stock.detail;
		TableLoader loader = new TableLoader(BarSeries.database, registry,
				this.isLocal());
		loader.deleteWhere(this.getTableName(), null);
		loader.close();
	}
	
	@Override
	void reset() {
		super.reset();
		this.cashAmount = 0;
	}
	
	// The trailing field is optional in older packets
	@Override
	void readFields(BitReader reader) {
		// super.readFields runs first, so the trailing field is checked only after the eight base
		// fields have been consumed.
		super.readFields(reader);
		// cashAmount is read only while at least 16 bits remain; otherwise it is 0.
		if ((reader.position + 16) <= reader.data.length * 8)
			cashAmount = (short) reader.readBits(16);
		else
			cashAmount = 0;
	}
	@Override
	void readExtra(BitReader reader) {
		// Example: at position 128 of an 18-byte (144-bit) buffer, 144 <= 144, so 16 bits are
		// consumed and discarded; with one byte less nothing is read.
		if ((reader.position + 16) <= reader.data.length * 8)
			reader.readBits(16);
	}
}
