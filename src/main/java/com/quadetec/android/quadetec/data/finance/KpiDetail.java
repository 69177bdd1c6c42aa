/*
 * Holds one snapshot of seventeen KPI floats for a stock and moves them between the network
 * stream, a raw entry block and the kpi_detail table. readEntry captures a tagged block through
 * KpiDetailParser, readFields decodes a fixed-order layout into value1 to value17, reset zeroes
 * them, and load reads the stored row under lockObject. encode writes the request as the last
 * price and a 16-bit value.
 */
package com.quadetec.android.quadetec.data.finance;

import android.database.Cursor;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.QuoteListener;

public class KpiDetail extends TableBase {
	/**
	 * One stateless parser shared by every readEntry call to walk the tagged block.
	 */
	private static final QuoteListener PARSER = new KpiDetailParser();

	float value1;
	float value2;
	float value3;
	float value4;
	float value5;
	float value6;
	float value7;
	float value8;
	float value9;
	float value10;
	float value11;
	float value12;
	float value13;
	float value14;
	float value15;
	float value16;
	float value17;

	/**
	 * DBから履歴を取得する
	 */
	@Override
	void load(BarSeries bs) {
		Object $o = lockObject;
		// Holding lockObject over the query, loadRow and the currentOwner assignment makes them
		// one step for any code synchronizing on the same lock.
		synchronized ($o) {
			TableLoader t1 = new TableLoader(BarSeries.database, bs, isLocal());
			Cursor $c = t1.query(getTableName());
			loadRow($c);
			$c.close();
			currentOwner = bs;
		}
	}

	@Override
	void readFields(BitReader bitReader) {
		// Reads twenty-one floats in fixed order, 16 bits skipped before the first and 8 before
		// each later one; the 6th, 11th, 14th and 15th are read only to advance the reader,
		// matching the ids 0x06, 0x0b, 0x0e and 0x0f that KpiDetailParser also drops.
		bitReader.skipBits(16);
		// 各値の前の8ビットは読み飛ばす
		value1 = bitReader.readFloat();
		bitReader.skipBits(8);
		this.value2 = bitReader.readFloat();
		bitReader.skipBits(8);
		value3 = bitReader.readFloat();
		bitReader.skipBits(8);
		value4 = bitReader.readFloat();
		bitReader.skipBits(8);
		value5 = bitReader.readFloat();

		bitReader.skipBits(8);
		// Sixth float, discarded; value6 takes the seventh.
		bitReader.readFloat();

		bitReader.skipBits(8);
		value6 = bitReader.readFloat();
		bitReader.skipBits(8);
		value7 = bitReader.readFloat();

		bitReader.skipBits(8);
		value8 = bitReader.readFloat();
		bitReader.skipBits(8);
		value9 = bitReader.readFloat();
		bitReader.skipBits(8);
		// Eleventh float, discarded; value10 takes the twelfth.
		bitReader.readFloat();

		bitReader.skipBits(8);
		value10 = bitReader.readFloat();
		bitReader.skipBits(8);
		value11 = bitReader.readFloat();
		bitReader.skipBits(8);
		// Fourteenth and fifteenth floats are both discarded; value12 takes the sixteenth.
		bitReader.readFloat();

		bitReader.skipBits(8);
		bitReader.readFloat();
		bitReader.skipBits(8);
		value12 = bitReader.readFloat();
		bitReader.skipBits(8);
		value13 = bitReader.readFloat();

		bitReader.skipBits(8);
		value14 = bitReader.readFloat();
		bitReader.skipBits(8);
		value15 = bitReader.readFloat();
		bitReader.skipBits(8);
		value16 = bitReader.readFloat();
		bitReader.skipBits(8);
		value17 = bitReader.readFloat();
		return;
	}

	@Override
	void reset() {
		// Zeroes all seventeen values so nothing from an earlier decode survives.
		this.value1 = 0.0F;

		this.value2 = 0.0F;

		this.value3 = 0.0F;

		this.value4 = 0.0F;

		this.value5 = 0.0F;

		this.value6 = 0.0F;

		this.value7 = 0.0F;

		this.value8 = 0.0F;

		this.value9 = 0.0F;

		this.value10 = 0.0F;

		this.value11 = 0.0F;

		this.value12 = 0.0F;

		this.value13 = 0.0F;

		this.value14 = 0.0F;

		this.value15 = 0.0F;

		this.value16 = 0.0F;

		this.value17 = 0.0F;
	}

	@Override
	TableEntry readEntry(BitReader bitReader, StockEntry stockEntry) {
		TableEntry $p = new TableEntry();
		// A type of 0 returns null after only these 16 bits; otherwise the parser walks the tagged
		// block, and a block whose first byte is 0 is also turned into null.
		int a = bitReader.readBits(16);
		$p.type = a;
		if ($p.type != 0) {
			$p.data = bitReader.readBlock(PARSER);
		    if ($p.data[0] == 0) $p = null;
		}
		else $p = null;
		return $p;
	}

	@Override
	DataType getType() {
		return DataType.KPI_DETAIL;
	}

	@Override
	String getTableName() {
		return "kpi_detail";
	}

	@Override
	PacketType getRequestType() {
		return PacketType.KPI;
	}

	@Override
	int getPeriod() {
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

	@Override
	boolean encode(BitWriter bitWriter, StockEntry stockEntry, int i) {
		// The request is the last price in 32 bits followed by the caller's 16-bit value, with no
		// type byte, unlike InstituteBase and InvestmentBase.
		int ir = stockEntry.getLastPrice().intValue();
		bitWriter.writeBits(32, ir);
		bitWriter.writeBits(16, i);
		return true;
	}
}
