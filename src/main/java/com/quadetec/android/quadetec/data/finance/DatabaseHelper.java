/*
 * Opens an SQLite database at schema version 15, then creates or migrates one table per name
 * returned by each DataType's loader. Two databases share this logic: a path containing "_2.db"
 * holds the tables of non-local loaders, and any other path holds those of local loaders.
 * TableBase loaders get an _id key so several rows can share a date; other loaders key on the
 * date. onUpgrade applies version steps 9 to 14 cumulatively, and from any other stored version it
 * drops every table and rebuilds the schema through onCreate.
 */
package com.quadetec.android.quadetec.data.finance;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.Collection;

class DatabaseHelper
    extends SQLiteOpenHelper {
  DatabaseHelper(final Context context, final String s, final boolean b) {
    // Version 15 is passed to SQLiteOpenHelper, so a new file goes to onCreate and a file stored
    // at a lower version goes to onUpgrade.
    super(context, s, (SQLiteDatabase.CursorFactory)null, 15);
    final File databasePath = context.getDatabasePath(s);
    if (!b && !databasePath.exists()) {
      s.replace(':', '+');
    }
  }

  private DatabaseHelper(final Context context, final String str, final String name) {
    super(context, name, (SQLiteDatabase.CursorFactory)null, 15);
    if (!new File(name).exists()) {
      str.replace(':', '+');
    }
  }

  private DatabaseHelper(final Context context, final String str, final String name, final boolean b) {
    super(context, name, (SQLiteDatabase.CursorFactory)null, 15);
    final File file = new File(name);
    if (!b && !file.exists()) {
      str.replace(':', '+');
    }
  }

  @Override
  public void onCreate(final SQLiteDatabase sqLiteDatabase) {
    final boolean branch;
    // Any path without "_2.db" is treated as the main database.
    branch = (sqLiteDatabase.getPath().contains("_2.db") ? true : false);
    // Types whose source is null get no tables.
    for (DataType dataType : DataType.values()) {
      final CachedDataLoader loader = dataType.source;
      if (loader != null) {
        String s;
        // TableBase tables get their own row id, so several rows may share a date. The other
        // tables key on date alone, which allows one row per date.
        if (loader instanceof TableBase) {
          s = "CREATE TABLE %s (_id INTEGER PRIMARY KEY,date INTEGER,content BLOB);";
        } else {
          s = "CREATE TABLE %s (date INTEGER PRIMARY KEY,content BLOB);";
        }
        // 主資料庫與 _2 資料庫各自建立所屬的資料表
        for (final String format : (Collection<String>) loader.getTableNames()) {
          // This amounts to branch != isLocal(); for example, a local loader creates nothing in
          // the _2 database.
          if ((!branch && loader.isLocal()) || (branch && !loader.isLocal())) {
            // Each table name fills the %s placeholder of the statement chosen above.
            sqLiteDatabase.execSQL(String.format(s, format));
          }
        }
      }
    }
  }

  @Override
  public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int i, final int j) {
    // The switch runs once for each DataType, so each step acts only for the type it names, using
    // the statement chosen from that type's loader.
    for (final DataType dataType : DataType.values()) {
      final CachedDataLoader loader = dataType.source;
      String s;
      if (loader instanceof TableBase) {
        s = "CREATE TABLE %s (_id INTEGER PRIMARY KEY,date INTEGER,content BLOB);";
      } else {
        s = "CREATE TABLE %s (date INTEGER PRIMARY KEY,content BLOB);";
      }
      // 版本 9 至 13 依序往下執行各版本的升級步驟
      switch (i) {
        // Cases 9 to 14 fall through, so upgrading from 9 runs every step up to 14. Upgrading from
        // 14 runs only the case 14 step.
        case 9: {
          // holder_transfer_new is created only in the main database.
          if (sqLiteDatabase.getPath().contains("_.db") && dataType.equals(DataType.HOLDER_TRANSFER_New)) {
            sqLiteDatabase.execSQL(String.format(s, "holder_transfer_new"));
          }
        }
        case 10: {
          if (sqLiteDatabase.getPath().contains("_.db")) {
            // Drops the tables of non-local loaders from the main database, since onCreate places
            // them only in the _2 database.
            for (final String str : (Collection<String>) loader.getTableNames()) {
              if (!loader.isLocal()) {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + str);
              }
            }
          }
        }
        case 11: {
          if (sqLiteDatabase.getPath().contains("_.db")) {
            // The three interest tables are created in the main database and dropped from the _2
            // database.
            if (dataType.equals(DataType.FUTURE_INTEREST)) {
              sqLiteDatabase.execSQL(String.format(s, "interest_D"));
              sqLiteDatabase.execSQL(String.format(s, "interest_W"));
              sqLiteDatabase.execSQL(String.format(s, "interest_M"));
            }
          } else if (sqLiteDatabase.getPath().contains("_2.db") && dataType.equals(DataType.FUTURE_INTEREST)) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS interest_D");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS interest_W");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS interest_M");
          }
        }
        case 12: {
          // The weekly and monthly margin and three-main tables are created only in the _2
          // database.
          if (sqLiteDatabase.getPath().contains("_2.db")) {
            if (dataType.equals(DataType.MARGIN_TRADE_WEEK)) {
              sqLiteDatabase.execSQL(String.format(s, "margin_trade_week"));
            } else if (dataType.equals(DataType.MARGIN_TRADE_MONTH)) {
              sqLiteDatabase.execSQL(String.format(s, "margin_trade_month"));
            } else if (dataType.equals(DataType.ThreeMain_Week)) {
              sqLiteDatabase.execSQL(String.format(s, "three_main_week"));
            } else if (dataType.equals(DataType.ThreeMain_Month)) {
              sqLiteDatabase.execSQL(String.format(s, "three_main_month"));
            }
          }
        }
        case 13: {
          if (sqLiteDatabase.getPath().contains("_2.db")) {
            // The CN tables are created only in the _2 database; any other type does nothing in
            // this step.
            if (dataType.equals(DataType.INVESTMENT_CN)) {
              sqLiteDatabase.execSQL(String.format(s, "investment_cn"));
            } else if (dataType.equals(DataType.DIVIDEND_CN)) {
              sqLiteDatabase.execSQL(String.format(s, "dividend_cn"));
            } else if (dataType.equals(DataType.BOARD_HOLDING_CN)) {
              sqLiteDatabase.execSQL(String.format(s, "board_holding_cn"));
            } else if (dataType.equals(DataType.COMPANY_PROFILE_CN)) {
              sqLiteDatabase.execSQL(String.format(s, "profile_cn"));
            } else if (dataType.equals(DataType.COMPANY_PROFILE_TITLE_CN)) {
              sqLiteDatabase.execSQL(String.format(s, "profile3_cn"));
            } else if (dataType.equals(DataType.BALANCE_SHEET_CN)) {
              sqLiteDatabase.execSQL(String.format(s, "balance_cn"));
            } else if (dataType.equals(DataType.ACC_INCOME_STATEMENT_CN)) {
              sqLiteDatabase.execSQL(String.format(s, "accIncome_cn"));
            } else if (dataType.equals(DataType.ACC_CASH_FLOW_STATEMENT_CN)) {
              sqLiteDatabase.execSQL(String.format(s, "acc_cash_flow_cn"));
            } else if (dataType.equals(DataType.KEY_RATIOS_CN)) {
              sqLiteDatabase.execSQL(String.format(s, "key_ratio_cn"));
            }
          }
          // Upgrades from versions 9 through 13 continue into the case 14 step.
        }
        case 14: {
          if (sqLiteDatabase.getPath().contains("_2.db")) {
            // The US tables are created only in the _2 database.
            if (dataType.equals(DataType.BALANCE_SHEET_US)) {
              sqLiteDatabase.execSQL(String.format(s, "balance_us"));
            } else if (dataType.equals(DataType.INCOME_STATEMENT_US)) {
              sqLiteDatabase.execSQL(String.format(s, "income_us"));
            } else if (dataType.equals(DataType.CASH_FLOW_STATEMENT_US)) {
              sqLiteDatabase.execSQL(String.format(s, "cash_flow_us"));
            } else if (dataType.equals(DataType.KEY_RATIOS_US)) {
              sqLiteDatabase.execSQL(String.format(s, "key_ratio_us"));
            }
          }
          // break ends this type's pass, and the loop moves on to the next DataType.
          break;
        }
        // Any other old version drops every type's tables and rebuilds the schema through onCreate.
        default: {
          // This runs during the first DataType pass, and the return below ends the outer loop.
          // For example, from version 5 it drops every type's tables (IF EXISTS covers tables
          // absent from this database) and then onCreate rebuilds this database's side.
          for (final DataType type : DataType.values()) {
            for (final String str : (Collection<String>) type.source.getTableNames()) {
              sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + str);
            }
          }
          this.onCreate(sqLiteDatabase);
          return;
        }
      }
    }
  }
}
