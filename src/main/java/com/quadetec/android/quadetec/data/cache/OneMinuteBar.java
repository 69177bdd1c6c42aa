/*
 * Intraday price bar that pairs a time of day with the PriceBar date, prices and volume. It is
 * filled from raw values, a cursor row or another bar, and it is stored through a seven-column
 * replace insert.
 */
package com.quadetec.android.quadetec.data.cache;

import android.database.Cursor;
import android.database.DatabaseUtils;

class OneMinuteBar extends PriceBar
{
	short time;

	public OneMinuteBar()
	{
	}

	public OneMinuteBar(int d, int t, float o, float h, float l, float c, float v)
	{
		super(d, o, h, l, c, v);
		// Narrowing to short keeps the low 16 bits; decoded times are only 12 bits wide.
		this.time = (short)t;
	}

	/**
	 * Reads date and time from columns 0 and 1 and the five floats from columns 2 to 6, mirroring
	 * bind.
	 */
	public OneMinuteBar(Cursor cursor)
	{
		super(cursor.getShort(0), cursor.getFloat(2), cursor.getFloat(3),
				cursor.getFloat(4), cursor.getFloat(5), cursor.getFloat(6));
		this.time = cursor.getShort(1);
	}

	/**
	 * Takes the date, prices and volume from the source bar but not its time, which is passed in.
	 */
	public OneMinuteBar(BarData data, int time)
	{
		super(data);
		this.time = (short)time;
	}

	@Override
	public short getTime()
	{
		return this.time;
	}

	@Override
	public void bind(DatabaseUtils.InsertHelper insertHelper) {
		// Replace mode makes execute overwrite a row that collides on a unique key instead of
		// rejecting it.
		insertHelper.prepareForReplace();
		insertHelper.bind(1, this.date);
		insertHelper.bind(2, this.time);
		insertHelper.bind(3, this.open);
		insertHelper.bind(4, this.high);
		insertHelper.bind(5, this.low);
		insertHelper.bind(6, this.close);
		insertHelper.bind(7, this.volume);
		insertHelper.execute();
	}
}
