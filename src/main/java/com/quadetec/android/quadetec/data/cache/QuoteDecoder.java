/*
 * Decodes bar-history response packets into a stock's cached bar tables. onResponse finds the
 * stock, reads a period code and a bar count, and then either only notifies listeners when the
 * count is zero or hands the bit stream to the reader for that period. Each reader locks the
 * stock's BarTable, selects the table, inserts bars through one reused object and flushes. After
 * the period's cache is invalidated, a packet whose status is 0 also trims old rows and notifies
 * listeners.
 */
package com.quadetec.android.quadetec.data.cache;

import android.database.Cursor;

import com.quadetec.android.quadetec.data.tips.ChartType;
import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;

class QuoteDecoder
  implements ResponseCallback
{
  @Override
  public void onResponse(Packet packet)
  {
    // The reader is bounded by the packet length in bits, that is, bytes times 8.
    BitReader reader = new BitReader(packet.data, packet.length * 8);
    StockEntry stock = null;
    // For command 37 the stock key is the first field of the payload; for any other command the
    // packet's symbol is used and nothing is consumed from the stream.
    if (packet.cmdType.intValue() == 37)
      stock = QuoteCache.findStockByKey(reader.readPrefixedString());
    else {
      stock = QuoteCache.findStock(packet.symbol);
    }
    if (stock != null)
    {
      // One byte holds the period code, followed by a 16-bit bar count.
      Period barPeriod = Period.fromCode((char)reader.readBits(8));
      QuoteCache quoteCache = stock.quote;
      int period = reader.readBits(16);
      if (period == 0)
      {
        // An empty reply notifies data listeners only if bars for this period are already cached;
        // stock-changed listeners are told in both cases.
        if (quoteCache.hasData(barPeriod)) {
          QuoteCache.notifyListeners(stock);
        }
        QuoteCache.notifyStockChanged(stock);
      }
      else
      {
        switch (barPeriod)
        {
        case DAILY:
        case WEEKLY:
        case MONTHLY:
          readDailyBars(reader, period, barPeriod, stock);
          stock.setTimestamp(ChartType.DAILY_K_LINE.getLastDataTime());
          break;
        case MINUTE_1:
          readOneMinuteBars(reader, period, quoteCache.database);
          break;
        case MINUTE_5:
          readFiveMinuteBars(reader, period, quoteCache.database);
          break;
        default:
          // The 15-, 30- and 60-minute codes, and any code not listed above, return without
          // invalidating or notifying.
          return;
        }
        quoteCache.invalidate(barPeriod);
        // Every decoded batch invalidates the cached period, but trimming and notifications wait
        // for a packet whose status is 0.
        if (packet.status == 0)
        {
          trimBars(quoteCache.database, barPeriod);
          QuoteCache.notifyListeners(stock);
          QuoteCache.notifyStockChanged(stock);
        }
      }
    }
  }

  private void readDailyBars(BitReader reader, int count, Period barPeriod, StockEntry stock)
  {
    short[] dates = null;
    float[] values = null;
    BarTable barTable = stock.quote.database;
    PriceBar bar = new PriceBar();
    // For futures, each bar carries one extra float, which is gathered with its date into arrays
    // passed to the stock detail.
    boolean isFuture = Commodity.cacheHolder.get(stock.getKey()).getCategory() == SecurityType.Future;
    if (isFuture) {
      dates = new short[count];
    }
    if (isFuture) {
      values = new float[count];
    }
    // selectTable sets which table the later inserts and flush use, so the select, the inserts and
    // the flush stay under one lock on the table.
    synchronized (barTable) {
      barTable.selectTable(barPeriod.tableName);
      for (int i = 0; i < count; i++) {
        bar.date = (short)reader.readBits(16);

        // Open is read relative to 0, and high, low and close are read relative to open; volume is
        // a plain float.
        bar.open = reader.readRelative(0.0F);
        bar.high = reader.readRelative(bar.open);
        bar.low = reader.readRelative(bar.open);
        bar.close = reader.readRelative(bar.open);
        bar.volume = reader.readFloat();
        if (isFuture) {
          dates[i] = bar.date;
          values[i] = reader.readFloat();
        }
        // A bar dated 0 is not stored, but for futures its date and extra float are already in the
        // arrays.
        if (bar.date == 0)
        {
          continue;
        }
        barTable.insert(bar);
      }
      barTable.flush();
    }
    if (isFuture)
      stock.detail.setFutureInfo(barPeriod, dates, values);
  }

  private void readFiveMinuteBars(BitReader reader, int count, BarTable barTable)
  {
    // The bar is reused across iterations, so its date persists and a 0 flag bit lets later bars
    // keep the previous date.
    FiveMinuteBar bar = new FiveMinuteBar();
    synchronized (barTable) {
      barTable.selectTable("five_min");
      for (int i = 0; i < count; i++) {
        // a set flag bit means a new date follows
        if (reader.readBits(1) == 1) {
          bar.date = (short)reader.readBits(16);
        }
        // The time field is 12 bits wide and is read for every bar, unlike the date.
        bar.time = (short)reader.readBits(12);
        bar.open = reader.readRelative(0.0F);
        bar.high = reader.readRelative(bar.open);
        bar.low = reader.readRelative(bar.open);
        bar.close = reader.readRelative(bar.open);
        bar.volume = reader.readFloat();
        barTable.insert(bar);
      }
      barTable.flush();
    }
  }

  private void readOneMinuteBars(BitReader reader, int count, BarTable barTable) {
    // Reused across iterations so that the date carries over whenever the flag bit is 0.
    OneMinuteBar bar = new OneMinuteBar();
    synchronized (barTable) {
      barTable.selectTable("one_min");
      for (int i = 0; i < count; i++) {
        // A flag bit of 1 is followed by a new 16-bit date; otherwise the previous bar's date
        // stays in place.
        if (reader.readBits(1) == 1) {
          bar.date = (short)reader.readBits(16);
        }
        bar.time = (short)reader.readBits(12);
        bar.open = reader.readRelative(0.0F);
        bar.high = reader.readRelative(bar.open);
        bar.low = reader.readRelative(bar.open);
        bar.close = reader.readRelative(bar.open);
        bar.volume = reader.readFloat();
        barTable.insert(bar);
      }
      barTable.flush();
    }
  }

  /**
   * Deletes old rows when the table holds more than the period's bar limit. With 15 rows and a
   * limit of 10, the cursor moves to position 4, and every row dated at or before that row's date
   * is deleted. Because the delete goes by date, all rows sharing the cut-off date go together,
   * which in a minute table can be a whole day of bars.
   */
  private void trimBars(BarTable barTable, Period barPeriod) {
    String columnQuote = barPeriod.tableName;
    int rows = barPeriod.barLimit;
    Cursor c = barTable.query(columnQuote);
    int count = c.getCount();
    short date = 0;
    if (count > rows) {
      c.moveToPosition(count - rows - 1);
      date = c.getShort(0);
    }
    c.close();
    if (count > rows)
      barTable.deleteRows(columnQuote, "date" + "<=" + date);
  }
}
