package com.quadetec.android.quadetec.data.stock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.quadetec.android.quadetec.Quadetec;

import java.util.Arrays;
import java.util.List;

 /**
  * Hong Kong commodity store. Only one instance exists, created on the first call that has a
  * non-null context.
  */
 public class CommodityHkDatabase {

 private static CommodityHkDatabase instance;

 private final Context context;
 private final CommodityHkDbHelper dbHelper;

 static {
   // If there is no context at class load, getInstance tries again later.
   ensureInstance(Quadetec.getAppContext());
 }

private static void ensureInstance(Context context) {
   if (context != null && instance == null) {
     instance =  new CommodityHkDatabase(context);
   }
 }

 public static CommodityHkDatabase getInstance(Context context) {
   ensureInstance(context);
   return instance;
 }
  private CommodityHkDatabase(Context context) {
    this.context       = context;
    dbHelper           = new CommodityHkDbHelper(context);
  }
  /**
   * This is the file closeAndDeleteDb removes, chosen by the login state at the time of the call.
   */
  private static String getDbName() {
	    String db_name = "commodityhk.db";
	    if (Quadetec.isSessionLogged()) {
	      db_name = "commodityhk_yuanta.db";
	    }
	    return db_name;
	  }
  /**
   * Tries at most twice. After each SQLiteException the file is closed and deleted before the next
   * try, and null is returned after two failures.
   */
  private Cursor queryWithRetry(String table, String[] columns, String selection, String orderBy) {
	    int failure = 0;
	    Cursor cursor = null;
	    for ( ; ; ) {
	      try {
	        if (failure >= 2) {
	          break;
	        } else {
	          cursor = dbHelper.getReadableDatabase().query(table, columns, selection, null, null, null, orderBy);
	          break;
	        }
	      } catch (SQLiteException e) {
	        closeAndDeleteDb();
	        failure++;
	      }
	    }
	    return cursor;
	  }

  public Cursor queryCommodities(String[] columns, String selection,
      String orderBy) {
    return queryWithRetry("commodities", columns, selection, orderBy);
  }

  public Cursor queryBySector(int sectorId, String[] columns,
      String orderBy) {
    // sectorId is an int, so only a number can enter the selection.
    return queryWithRetry("commodities", columns, "sector=" + sectorId, orderBy);
  }

  public Cursor findById(String id) {
    String where = String.format("%s=%s", "_id", DatabaseUtils.sqlEscapeString(id));
    Cursor cursor = queryWithRetry("commodities", null, where, null);
    // Returns null when no row matches. Otherwise the cursor is left on the last matching row.
    if ( !cursor.moveToLast() ) {
      cursor.close();
      cursor = null;
    }
    return cursor;
  }

  public int getSectorById(String id) {
    String where = String.format("%s=%s", "_id", DatabaseUtils.sqlEscapeString(id));
    Cursor cursor = queryWithRetry("commodities", new String[] {"sector"}, where, null);
    int result = 0;
    // Returns 0 when the id has no row.
    if ( cursor.moveToLast() ) {
      result = cursor.getInt(0);
    }
    cursor.close();
    return result;
  }

  /**
   * Set by beginBatch; insertCommodity relies on it until endBatch closes it.
   */
  private DatabaseUtils.InsertHelper insertHelper;

  public void beginBatch() {
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    db.beginTransaction();
    insertHelper = new DatabaseUtils.InsertHelper(db, "commodities");
  }

  /**
   * Columns 1 to 4 follow the table order _id, type, name, sector. A row with the same _id is
   * replaced.
   */
  public void insertCommodity(String id, int type, String name, int sector) {
	  insertHelper.prepareForReplace();
    insertHelper.bind(1, id);
    insertHelper.bind(2, type);
    insertHelper.bind(3, name);
    insertHelper.bind(4, sector);
    insertHelper.execute();
  }

  public void insertCommodityWithSector(String id, int type, String name) {
    insertCommodity(id, type, name, getSectorById(id));
  }

  /**
   * The batch is always marked successful, so every inserted row is committed.
   */
  public void endBatch() {
    insertHelper.close();
    SQLiteDatabase db = dbHelper.getWritableDatabase(); 
    db.setTransactionSuccessful();
    db.endTransaction();
  }

  public void deleteById(String id) {
    SQLiteDatabase db   = dbHelper.getWritableDatabase();
    String where        = "_id=" + DatabaseUtils.sqlEscapeString(id);
    db.delete("commodities", where, null);
  }

  public void closeAndDeleteDb() {
	    dbHelper.close();
	    List list = Arrays.asList(context.databaseList());
	    if(list.contains(getDbName())) {
	      context.deleteDatabase(getDbName());
	    }
	  }
public void updateById(String table, ContentValues values, String id) {
	dbHelper.getWritableDatabase().update(table, values, "_id=?", new String[]{id});
  }
}
