/*
 * Base for dated record sets kept in a two-column table: a 16-bit key and a blob of the record's
 * fields. writeRecords and writeRecordsAlt insert or replace each downloaded row under
 * TableLoader.LOCK, then trim the table to getRecordLength rows. loadRow reads the table back into
 * items, and createRecord decodes each blob.
 */
package com.quadetec.android.quadetec.data.finance;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDiskIOException;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;

import java.util.ArrayList;
import java.util.List;

abstract class HistoricRecordSet extends CachedDataLoader {
	
	List items = new ArrayList();

	@Override
	void loadRow(Cursor cursor) {
		// items is rebuilt from scratch on each call. An empty cursor leaves it empty, because
		// isAfterLast is then already true.
		items.clear();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			short i = cursor.getShort(0);
			HistoricEntry record = createRecord(new BitReader(cursor.getBlob(1)));
			record.sequence = i;
			items.add(record);
			cursor.moveToNext();
		}
	}
	
	abstract HistoricEntry createRecord(BitReader reader);

	CachedDataLoader writeRecords(BitReader reader, TableLoader loader, int bitWidth, QuoteListener listener){
		int i = reader.readBits(bitWidth);
		if (i != 0) {
			synchronized (TableLoader.LOCK) {
				DatabaseUtils.InsertHelper helper = loader.createInsertHelper(getTableName());
				for (int j = 0;j < i; j++) {
					// prepareForReplace makes each execute replace any row with the same key
					// instead of failing. The listener walks one record, so readBlock returns that
					// record's bytes.
					helper.prepareForReplace();
					helper.bind(1,reader.readBits(16));
					helper.bind(2, reader.readBlock(listener));
					helper.execute();
				}
				loader.release(helper);
				trimOldRows(loader, getTableName(), getRecordLength());	
				return this;
			}
		}else 
		return null;
	}

	CachedDataLoader writeRecordsDefault(BitReader reader, TableLoader loader, QuoteListener listener){
		return writeRecords(reader, loader, 8, listener);
	}
	
	CachedDataLoader writeRecordsAlt(BitReader reader, TableLoader loader, int bitWidth, QuoteListener listener) {
		int i = reader.readBits(bitWidth);
		if (i != 0) {
			synchronized (TableLoader.LOCK) {
				DatabaseUtils.InsertHelper helper = loader.createInsertHelper(getTableName());
				for (int j = 0; j < i; j++) {
					helper.prepareForReplace();
					// Each row here starts with an 8-bit length, kept in padBytes, with the
					// position after it kept in sizeKey. The byte after the key is skipped.
					padBytes = reader.readBits(8);
					sizeKey = reader.position;
					helper.bind(1, reader.readBits(16));
					reader.readBits(8);
					helper.bind(2, reader.readBlock(listener));
					helper.execute();
				}
				loader.release(helper);
				trimOldRows(loader, getTableName(), getRecordLength());
				return this;
			}
		}else 
			return null;
	}
	
	CachedDataLoader writeRecordsAltDefault(BitReader reader, TableLoader loader, QuoteListener listener){
		return writeRecordsAlt(reader, loader, 16, listener);
	}
	
	@Override
	int getMaxSize(){
		return items.isEmpty() ? 0: (int)((HistoricEntry)items.get(items.size() - 1)).sequence & 0xFFFF; 
	}
	
	abstract int getRecordLength();

	static void trimOldRows(TableLoader loader, String tableName,
			int maxRows) {
		int i = 0;
		short j = 0;
		Cursor cursor = loader.query(tableName);
		if (cursor == null)
			return;
		try {
			i = cursor.getCount();
			if (i > maxRows) {
				// With 30 rows and maxRows 25, this reads the key at position 4. The delete below
				// then removes every row whose date is at or below that key, leaving 25 rows when
				// keys are unique and ascending.
				cursor.moveToPosition(i - maxRows - 1);
				j = cursor.getShort(0);
			}
			cursor.close();
		} catch (SQLiteDiskIOException e) {
			e.printStackTrace();
			cursor.close();
		}
		if(i > maxRows)
			loader.deleteWhere(tableName, "date<=" + (j & 0xFFFF));
	}
	
	static void writeTimeHeader(BitWriter encoder, StockEntry entry, int code, int period) {
		int i = getMaxCount(entry);
		encoder.writeBits(16, code == 33 ? addDays(i, -computeWindow(period)) : addYear(code));
		encoder.writeBits(16, i);
	}
	
	private static int computeWindow(int period) {
		if (period == 1)
			return 10;
		// Period 1 gives 10. Otherwise integer division applies, so period 11 gives 30 + 99/7 = 44
		// and period 28 gives 30 + 36 = 66.
		return 30 + (period * 9) / 7;
	}

}
