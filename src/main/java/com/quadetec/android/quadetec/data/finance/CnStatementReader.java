/*
 * Skips one statement record by reading and discarding getFieldCount() doubles, so the reader ends
 * just past the record, ready for the next one.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

/**
 * 建表 财报
 */
class CnStatementReader implements QuoteListener {
	final CnStatementTable owner;

	CnStatementReader(CnStatementTable owner) {
		this.owner = owner;
	}

	@Override
	public void onData(BitReader reader) {
		int count = owner.getFieldCount();
		for (int i = 0; i < count; i++) {
			reader.readDouble();
		}
	}
}
