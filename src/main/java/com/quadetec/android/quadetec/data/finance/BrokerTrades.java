/*
 * Keeps the broker buy/sell rows for one series, side and lot size, stored in a reusable array of
 * BrokerTrade objects. load pulls a row from one of 30 tables keyed by side and lot size, and
 * skips the query when the same combination is already loaded. readFields decodes an 8-bit count
 * followed by that many trades. The current owner, side and lot size record what the array holds,
 * and isOwner compares them with the default side and lot size. encode writes a request built from
 * the stock's last price and history date.
 */
package com.quadetec.android.quadetec.data.finance;

import android.database.Cursor;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.QuoteListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class BrokerTrades extends TableBase
{

	private static final QuoteListener skipper = new BrokerTradeSkipper();
	/**
	 * Stored as a signed byte, so every read masks it with 0xFF to recover 0 to 255. A count of
	 * 200, for example, is stored as -56 and read back as 200.
	 */
	private byte count;
	/**
	 * Slots beyond count keep objects from earlier loads and are reused, not freed.
	 */
	private BrokerTrade entries[];
	TradeSide defaultSide;
	LotSize defaultLotSize;
	/**
	 * Together with currentOwner, this records which table the array was last filled from, so a
	 * repeated load can be skipped.
	 */
	private TradeSide currentSide;
	private LotSize currentLotSize;

	BrokerTrades()
	{
		entries = new BrokerTrade[0];
		defaultSide = TradeSide.BUY;
		defaultLotSize = LotSize.ONE;
	}

	@Override
	DataType getType()
	{
		return DataType.BROKER_BUY_SELL;
	}

	@Override
	int getPeriod()
	{
		return 30;
	}

	@Override
	int getSlot()
	{
		return -1;
	}

	@Override
	boolean isLocal()
	{
		return false;
	}

	@Override
	boolean isRemote()
	{
		return false;
	}

	public List<BrokerTrade> getItems()
	{
		List list;
		// Arrays.asList returns a view backed by the array, so the next readFields overwrites
		// these same objects in place. Only the first count entries are exposed.
		if (entries.length == (count & 0xFF))
			list = Arrays.asList(entries);
		else
			list = Arrays.asList(entries).subList(0, count & 0xFF);
		return list;
	}

	private void resizeEntries(int i)
	{
		// The array only grows, and a new array is filled with fresh objects, so every index below
		// count is non-null. count is set even when the array is already large enough.
		if (entries.length < i)
		{
			BrokerTrade abrokertrade[] = new BrokerTrade[i];
			for (int j = 0; j < i; j++)
			{
				BrokerTrade brokertrade = new BrokerTrade();
				abrokertrade[j] = brokertrade;
			}

			entries = abrokertrade;
		}
		count = (byte) i;
	}

	@Override
	void reset()
	{
		count = 0;
	}

	void load(BarSeries tableregistry, TradeSide tradeside, LotSize lotsize)
	{
		// A reload happens only when the series, side or lot size differs from what was last
		// loaded.
		if (currentOwner != tableregistry || currentSide != tradeside
				|| currentLotSize != lotsize)
		{
			synchronized (lockObject)
			{
				TableLoader tableloader = new TableLoader(BarSeries.database,
						tableregistry, isLocal());
				TableLoader tableloader1 = tableloader;
				String s = brokerKey(tradeside, lotsize);
				Cursor cursor = tableloader1.query(s);
				// The current fields change only when a cursor comes back, so after a null cursor
				// the next call with the same arguments queries again.
				if (cursor != null)
				{
					loadRow(cursor);
					cursor.close();
					tableloader.close();
					currentOwner = tableregistry;
					currentSide = tradeside;
					currentLotSize = lotsize;
				}
			}
		}
	}

	@Override
	void readFields(BitReader bitreader)
	{
		// The 8-bit count sizes the array before the loop, and each BrokerTrade then reads its own
		// 16-bit code and four floats.
		int i = bitreader.readBits(8);
		resizeEntries(i);
		for (int j = 0; j < (count & 0xFF); j++)
			entries[j].readRecord(bitreader);

	}

	String brokerKey(TradeSide tradeside, LotSize lotsize)
	{
		// The key joins the side's code character and the lot amount. For example, BUY with ONE
		// gives "broker_b1", and SELL with ZERO gives "broker_s0".
		StringBuilder stringbuilder = (new StringBuilder()).append("broker_");
		char c = tradeside.getCode();
		StringBuilder stringbuilder1 = stringbuilder.append(c);
		int i = lotsize.getAmount();
		return stringbuilder1.append(i).toString();
	}

	@Override
	Collection getTableNames()
	{
		// The result covers 6 sides × 5 lot sizes, which makes 30 keys. Sides vary slowest, so the
		// first five keys all use BUY.
		ArrayList arraylist = new ArrayList();
		TradeSide atradeside[] = TradeSide.values();
		int i = atradeside.length;
		for (int j = 0; j < i; j++)
		{
			TradeSide tradeside = atradeside[j];
			LotSize alotsize[] = LotSize.values();
			int k = alotsize.length;
			for (int l = 0; l < k; l++)
			{
				LotSize lotsize = alotsize[l];
				String s = brokerKey(tradeside, lotsize);
				arraylist.add(s);
			}

		}

		return arraylist;
	}

	@Override
	String getTableName()
	{
		return brokerKey(defaultSide, defaultLotSize);
	}

	@Override
	boolean isOwner(BarSeries tableregistry)
	{
		boolean flag1;
		// Ownership means the array was loaded for this series with the default side and lot size.
		// A load under any other combination reports false here.
		if (currentOwner == tableregistry && currentSide == defaultSide
				&& currentLotSize == defaultLotSize)
			flag1 = true;
		else
			flag1 = false;
		return flag1;
	}

	@Override
	TableEntry readEntry(BitReader bitreader, StockEntry stockentry)
	{
		TableEntry tableentry = new TableEntry();
		int i = bitreader.readBits(16);
		tableentry.type = (i);
		tableentry.data = bitreader.readBlock(skipper);
		// An entry whose first data byte is zero is dropped, and null is returned instead.
		if (tableentry.data[0] == 0)
			tableentry = null;
		return tableentry;
	}

	@Override
	boolean encode(BitWriter bitwriter, StockEntry stockentry, int i)
	{
		boolean flag = true;
		int j = stockentry.history.getDate();
		// A zero history date writes nothing and returns false.
		if (j == 0)
		{
			flag = false;
		} else
		{
			int k = stockentry.getLastPrice().intValue();
			bitwriter.writeBits(32, k);
			bitwriter.writeBits(16, j);
			// The lot size is sent as ordinal plus one, so ONE becomes 1 and ZERO becomes 5. The
			// side is sent as its plain ordinal, so BUY becomes 0. The full request is 72 bits: a
			// 32-bit price, a 16-bit date and three 8-bit fields.
			int l = defaultLotSize.ordinal() + 1;
			bitwriter.writeBits(8, l);
			bitwriter.writeBits(8, 1);
			int i1 = defaultSide.ordinal();
			bitwriter.writeBits(8, i1);
		}
		return flag;
	}
}
