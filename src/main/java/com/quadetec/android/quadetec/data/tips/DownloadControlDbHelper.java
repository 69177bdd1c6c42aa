/*
 * Opens book.db at version 1 and creates download_control. Its UNIQUE(item_id, range) ON CONFLICT
 * REPLACE constraint keeps one row per item and range.
 */
package com.quadetec.android.quadetec.data.tips;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DownloadControlDbHelper
  extends SQLiteOpenHelper
{
  /**
   * The dao and factory arguments are ignored; null is passed as the factory.
   */
  public DownloadControlDbHelper(DownloadControlDao dao, Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
  {
    super(context, name, null, version);
  }
  
  @Override
  public void onCreate(SQLiteDatabase db)
  {
    db.execSQL("create table if not exists download_control(item_id INT NOT NULL,data_time DATETIME NOT NULL, range NVARCHAR(16) NOT NULL,last_data_time DATETIME DEFAULT 0, UNIQUE (item_id,range) ON CONFLICT REPLACE)");
  }
  
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
