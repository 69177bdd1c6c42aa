/*
 * Stores one bar from a packet into a stock's period table and then trims that table. All prices
 * are plain floats rather than relative values, and futures add one more float that is saved as
 * future info. The trim limit comes from QuoteCache constants chosen by edition and period, not
 * from the period's bar limit.
 */
package com.quadetec.android.quadetec.data.cache;

import android.database.Cursor;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;

public class QuoteSaver
{
  public static void saveQuote(Packet packet, StockEntry stock, char code)
  {
    BarTable barTable = stock.quote.database;
    PriceBar bar = new PriceBar();
    // Stocks without a Commodity cache entry are skipped before anything is read.
    if (!Commodity.cacheHolder.contains(stock.getKey()))
      return;
    int i = 0;
    // i serves only as a flag: 1 for futures, 0 otherwise.
    if (Commodity.cacheHolder.get(stock.getKey()).getCategory() == SecurityType.Future)
      i = 1;
    BitReader reader = new BitReader(packet.data, packet.length * 8);
    short[] dates = null;
    float[] volume = null;
    if (i != 0) {
      dates = new short[1];
    }
    if (i != 0) {
      volume = new float[1];
    }
    Period period = Period.fromCode(code);
    // The table selection, the insert, the trim and both flushes all happen under one lock on the
    // table, so no other reader can switch the selected table in between.
    synchronized (barTable) {
      barTable.selectTable(period.tableName);
      bar.date = (short)reader.readBits(16);
      bar.open = reader.readFloat();
      bar.high = reader.readFloat();
      bar.low = reader.readFloat();
      bar.close = reader.readFloat();
      bar.volume = reader.readFloat();
      if (i != 0) {
        dates[0] = bar.date;
        volume[0] = reader.readFloat();
      }
      // A bar dated 0 is not inserted, but the flush, the future info and the trim still run.
      if (bar.date != 0) {
        barTable.insert(bar);
      }
      barTable.flush();
      if (i != 0) {
        stock.detail.setFutureInfo(period, dates, volume);
      }
      trimBars(barTable, period);
      barTable.flush();
    }
  }

  private static void trimBars(BarTable barTable, Period period) {
    String columnQuote = period.tableName;

    int rows = period.barLimit;
    // Every branch below overwrites rows, so the period's own barLimit never decides the trim
    // here.
    if ((Quadetec.isQ98S()) || (Quadetec.isFsEdition())) {
      if (period == Period.DAILY)
        rows = QuoteCache.intradayBarsMax;
      else if (period == Period.WEEKLY)
        rows = QuoteCache.intradayBarsMid;
      else
        rows = QuoteCache.intradayBarsMin;
    }
    else if (period == Period.DAILY)
      rows = QuoteCache.sessionMinutes;
    else if (period == Period.WEEKLY)
      rows = QuoteCache.weekSessionMinutes;
    else {
      // Any period other than DAILY or WEEKLY, including minute periods, uses the monthly session
      // constant.
      rows = QuoteCache.monthSessionMinutes;
    }

    Cursor c = barTable.query(columnQuote);
    int count = c.getCount();
    short date = 0;
    if (count > rows) {
      // Reads the date of the row just before the newest rows that are kept; every row dated at or
      // below it is then deleted.
      c.moveToPosition(count - rows - 1);
      date = c.getShort(0);
    }
    c.close();
    if (count > rows)
      barTable.deleteRows(columnQuote, "date" + "<=" + date);
  }
}
