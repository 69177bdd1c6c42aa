/*
 * Keeps the newest tips data time per item and range in the download_control table of book.db,
 * plus the last data time already consumed. saveItems stores server lists, and queryLatestDataTime
 * supplies the newest stored time for the next request. findItem and loadChartType read rows keyed
 * by ChartType ordinal, and updateLastDataTime marks the loaded time as consumed. Each public
 * method opens the database through the helper and closes it before returning.
 */
package com.quadetec.android.quadetec.data.tips;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.quadetec.android.quadetec.data.company.StockEntry;

import java.util.HashMap;
import java.util.List;

public class DownloadControlDao
{
  private DownloadControlDbHelper helper;
  
  public DownloadControlDao(Context context)
  {
    this.helper = new DownloadControlDbHelper(this, context, "book.db", null, 1);
  }
  
  private void insertControl(SQLiteDatabase db, int tipsId, long dataTime, String range)
  {
    // Insert-or-replace is keyed on (item_id, range). The subquery reads the old row's
    // last_data_time before the replacement, so re-saving an item keeps that value, while a new
    // pair gets NULL there instead of the column default.
    db.execSQL("insert or replace into download_control(item_id,data_time,range,last_data_time) values(?,?,?,(select last_data_time from download_control where item_id=? and range=?))", new Object[] { Integer.valueOf(tipsId), Long.valueOf(dataTime), range, Integer.valueOf(tipsId), range });
  }
  
  private Cursor queryMaxDataTime(SQLiteDatabase db)
  {
    return db.rawQuery("select max(data_time) from download_control", null);
  }
  
  private Cursor queryRows(SQLiteDatabase db, String selection, String[] selectionArgs)
  {
    // Column order matters: callers read item_id, data_time, last_data_time and range by indexes 0
    // to 3.
    return db.query("download_control", new String[] { "item_id", "data_time", "last_data_time", "range" }, selection, selectionArgs, null, null, null);
  }
  
  private void updateLastDataTimeRow(SQLiteDatabase db, String tipsId, String range, Long lastDataTime)
  {
    // The stored range is compared after lower(), so callers must pass it lowercased; a null range
    // matches no row.
    db.execSQL("update download_control set last_data_time=? where item_id=? and lower(range)=?", new Object[] { lastDataTime, tipsId, range });
  }
  
  /**
   * Looks up the tips row for a chart type and stock, trying three range keys built from the
   * stock's last volume, its lowercased exchange and the default range.
   */
  public TipsItem findItem(ChartType tipsType, StockEntry stockEntry)
  {
    HashMap<String, TipsItem> range = null;
    String chartId = String.valueOf(tipsType.ordinal());
    String volumeRange = String.format("", new Object[] { Integer.valueOf(stockEntry.getLastVolume()) });
    String exchangeRange = "" + stockEntry.getExchange().toLowerCase();
    String defaultRange = "".toLowerCase();
    String[] selectionArgs = new String[] { chartId, chartId, volumeRange, exchangeRange, defaultRange };
    SQLiteDatabase db = this.helper.getReadableDatabase();
    // Only rows at the largest data_time among the three candidate ranges are returned, so a key
    // whose newest row is older than another key's is absent from the map.
    Cursor cursor = queryRows(db, "item_id=? and data_time=(select max(data_time) from download_control where item_id=? and lower(range) in (?,?,?))", selectionArgs);
    if (cursor != null)
    {
      range =  new HashMap();
      while (cursor.moveToNext())
      {
        TipsItem item = TipsItem.builder().setItemId(cursor.getInt(0)).setRange(cursor.getString(3).toLowerCase()).setDataTime(cursor.getLong(1)).build();
        range.put(cursor.getString(3).toLowerCase(), item);
      }
      cursor.close();
    }
    db.close();

    // Precedence is volume, then exchange, then default. The else-if chain checks only the first
    // key found in the map, and that row's data time of 0 returns null.
    if (range != null)
    {
      if (range.containsKey(volumeRange))
      {
        if (range.get(volumeRange).getDataTime() != 0L) {
          return range.get(volumeRange);
        }
      }
      else if (range.containsKey(exchangeRange))
      {
        if (range.get(exchangeRange).getDataTime() != 0L) {
          return range.get(exchangeRange);
        }
      }
      else if ((range.containsKey(defaultRange)) && (range.get(defaultRange).getDataTime() != 0L)) {
        return range.get(defaultRange);
      }
    }
    return null;
  }
  
  /**
   * Copies the first default-range row for this chart type's ordinal into the enum constant. If
   * there is no row, dataTime becomes 0 and lastDataTime -1, while tipsId and range keep their
   * earlier values.
   */
  public void loadChartType(ChartType chartType)
  {
    String[] selectionArgs = new String[] { String.valueOf(chartType.ordinal()), "".toLowerCase() };
    SQLiteDatabase db = this.helper.getReadableDatabase();
    Cursor cursor = queryRows(db, "item_id=? and lower(range)=?", selectionArgs);
    long dataTime = 0L;
    long lastDataTime = -1L;
    if (cursor != null)
    {
      if (cursor.moveToNext())
      {
        dataTime = cursor.getLong(1);
        lastDataTime = cursor.getLong(2);
        chartType.setTipsId(cursor.getInt(0));
        chartType.setRange(cursor.getString(3).toLowerCase());
      }
      cursor.close();
    }
    chartType.setDataTime(dataTime);
    chartType.setLastDataTime(lastDataTime);
    db.close();
  }
  
  /**
   * Returns max(data_time) over all items and ranges; DownloadControlRequest sends this value to
   * the server.
   */
  public Long queryLatestDataTime()
  {
    Long dateTime = null;
    SQLiteDatabase db = this.helper.getReadableDatabase();
    Cursor cursor = queryMaxDataTime(db);
    if (cursor != null)
    {
      cursor.moveToNext();
      dateTime = Long.valueOf(cursor.getLong(0));
      cursor.close();
    }
    db.close();
    return dateTime;
  }
  
  /**
   * All items are written in one transaction. Any exception skips setTransactionSuccessful, so
   * endTransaction rolls back the whole batch; the exception is only printed.
   */
  public void saveItems(List<TipsItem> items)
  {
    SQLiteDatabase db = this.helper.getReadableDatabase();
    try
    {
      db.beginTransaction();
      for (int i = 0; i < items.size(); i++)
      {
        TipsItem item = items.get(i);
        insertControl(db, item.getItemId(), item.getDataTime(), item.getRange());
      }
      /**
       * db.execSQL方法 只能执行非查询sql，查询必须由rawquery执行
       */
      db.setTransactionSuccessful();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    finally
    {
      db.endTransaction();
      db.close();
    }
  }
  
  /**
   * Copies the chart type's current data time into last_data_time for its id and range, so
   * loadChartType must have filled those fields first.
   */
  public void updateLastDataTime(ChartType tipsType)
  {
    SQLiteDatabase db = this.helper.getReadableDatabase();
    int itemId = tipsType.getTipsId();
    long tipsDataTime = tipsType.getDataTime();
    String tipsRange = tipsType.getRange();
    updateLastDataTimeRow(db, String.valueOf(itemId), tipsRange, Long.valueOf(tipsDataTime));
    db.close();
  }
}
