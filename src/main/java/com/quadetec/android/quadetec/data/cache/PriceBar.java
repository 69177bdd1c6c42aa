/*
 * Mutable daily price bar that is both the BarData view and a row binder for a six-column replace
 * insert. QuoteDecoder and QuoteSaver reuse one instance, overwrite its package-visible fields for
 * each bar and pass it to a BarTable insert.
 */
package com.quadetec.android.quadetec.data.cache;

import android.database.Cursor;
import android.database.DatabaseUtils;

public class PriceBar implements BarData, RowBinder {

	short date;
	float open;
	float high;
	float low;
	float close;
	float volume;
	/**
	 * Only the seven-argument constructor sets this flag; the cursor and BarData constructors
	 * leave it false.
	 */
	boolean flagged = false;

	public PriceBar() {
	}

	public PriceBar(int date, float open, float high, float low, float close,
			float volume) {
		// The cast keeps the low 16 bits, so a date of 70000 would be stored as 4464.
		this.date = (short) date;
		this.open = open;
		this.high = high;
		this.low = low;
		this.close = close;
		this.volume = volume;
	}

	public PriceBar(int date, float open, float high, float low, float close,
			float volume, boolean flagged) {
		this.date = (short) date;
		this.open = open;
		this.high = high;
		this.low = low;
		this.close = close;
		this.volume = volume;
		this.flagged = flagged;
	}

	/**
	 * Reads columns 0 to 5 in the same order that bind writes indexes 1 to 6, so a stored row
	 * reads back unchanged.
	 */
	public PriceBar(Cursor cursor) {
		date = cursor.getShort(0);
		open = cursor.getFloat(1);
		high = cursor.getFloat(2);
		low = cursor.getFloat(3);
		close = cursor.getFloat(4);
		volume = cursor.getFloat(5);
	}

	/**
	 * Copies the date, prices and volume through the six-argument constructor; the source's flag
	 * and time are dropped.
	 */
	public PriceBar(BarData data) {
		this(data.getDate(), data.getOpen(), data.getHigh(), data.getLow(),
				data.getClose(), data.getVolume());
	}

	@Override
	public short getDate() {
		return date;
	}

	@Override
	public short getTime() {
		return 0;
	}

	@Override
	public float getOpen() {
		return open;
	}

	@Override
	public float getHigh() {
		return high;
	}

	@Override
	public float getLow() {
		return low;
	}

	@Override
	public float getClose() {
		return close;
	}

	@Override
	public float getVolume() {
		return volume;
	}

	@Override
	public boolean isFlagged() {
		return flagged;
	}

	@Override
	public void setOpen(float o) {
		open = o;

	}

	@Override
	public void setHigh(float h) {
		high = h;
	}

	@Override
	public void setLow(float l) {
		low = l;
	}

	@Override
	public void setClose(float c) {
		close = c;
	}

	@Override
	public void bind(DatabaseUtils.InsertHelper insertHelper) {
		// Bind indexes are 1-based. Replace mode makes execute overwrite a row that collides on a
		// unique key, so a resent date updates the existing bar.
		insertHelper.prepareForReplace();
		insertHelper.bind(1, date);
		insertHelper.bind(2, open);
		insertHelper.bind(3, high);
		insertHelper.bind(4, low);
		insertHelper.bind(5, close);
		insertHelper.bind(6, volume);
		insertHelper.execute();

	}

}
