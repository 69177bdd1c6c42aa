/*
 * Decodes one broker row: the id from column 0, and the name and tier from the text blob in column
 * 1 that BrokerCache.saveBrokers writes.
 */
package com.quadetec.android.quadetec.data.broker;

import android.database.Cursor;

import com.quadetec.android.quadetec.data.format.BaseBitReader;

public class BrokerInfo {

	final short brokerId;
	private final String name;
	private final int tier;

	BrokerInfo(Cursor c) {
		BaseBitReader bitReader = new BaseBitReader(c.getBlob(1));
		// The first byte is an ASCII digit; subtracting 48, the code of '0', yields the name
		// length.
		int len = bitReader.readBits(8) - 48;
		this.brokerId = c.getShort(0);
		this.name = bitReader.readUtf8(3 * len);
		this.tier = bitReader.readBits(8) - 48;
	}

	public int getId() {
		return brokerId;
	}

	public String getName() {
		return name;
	}

	public int getTier() {
		return tier;
	}

	public boolean isSameAs(BrokerInfo other) {

		// Brokers match by id alone; name and tier are ignored.
		return other != null && brokerId == other.brokerId;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BrokerInfo ? isSameAs((BrokerInfo) o) : super
				.equals(o);
	}
}
