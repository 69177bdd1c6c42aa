/*
 * Reads and writes the trend SQLite database through one static TrendDbHelper. It stores
 * per-module names and settings in diymodule, serial numbers for id/type/period triples, advance
 * query dates and data times, and result rows. Most methods pick between the typed tables and the
 * diy tables by comparing their mode argument to a TrendDisplayMode ordinal. Reads and updates
 * open the helper's database directly. Inserts go through beginTransaction, insertRow and
 * commitTransaction, which share the static database field and must be called in that order.
 * Missing rows are usually created on first access, so lookups such as loadModuleSettings and
 * findTrendTypeSn also write.
 */
package com.quadetec.android.quadetec.data.trend;

import com.quadetec.android.q98.Q98StringIds;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.eq_paser;
import com.quadetec.android.quadetec.ui.trend.TrendDisplayMode;
import com.quadetec.android.resources.DrawableResources;

import java.util.ArrayList;
import java.util.List;

public class TrendDataStore {
	/**
	 * Created once in the static block below; the null checks in deleteRows, updateRows and
	 * queryRows only recreate it if it has been set back to null.
	 */
	static TrendDbHelper dbHelper = null;
	/**
	 * Only beginTransaction assigns this, so calling insertRow or commitTransaction before it
	 * throws NullPointerException.
	 */
	static SQLiteDatabase database;

	/**
	 * Static initializers run in text order, so this is declared before the static block to hold
	 * the app context by the time the block runs.
	 */
	static Context context = Quadetec.getAppContext();

	static {
		dbHelper = new TrendDbHelper(context, "trend.db");
	}

	/**
	 * Opens the writable database and starts a transaction; each call must be followed by
	 * commitTransaction.
	 */
	public static void beginTransaction() {
		database = dbHelper.getWritableDatabase();
		database.beginTransaction();
	}
	
	public static void insertRow(String tbl, ContentValues cv) {
		try {
			// A failed insert's SQLException is caught here and not rethrown, so a caller's loop
			// goes on and the transaction still commits the other rows.
			database.insertOrThrow(tbl, null, cv);
		} catch (SQLException e) {
			e.getStackTrace();
		}
	}
	
	public static void commitTransaction() {
		// Marking success before endTransaction makes every insert since beginTransaction
		// permanent together; without it, endTransaction rolls them back.
		database.setTransactionSuccessful();
		database.endTransaction();		
	}
	
	/**
	 * Like updateRows and queryRows, this takes a where clause as plain SQL text that callers
	 * build from ints, with no selection arguments.
	 */
	private static void deleteRows(String tableName, String whereClause) {
		if (dbHelper == null)
			dbHelper = new TrendDbHelper(Quadetec.getAppContext(), "trend.db");

		// Gets the data repository in write mode
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Delete the matching rows.
		db.delete(tableName, whereClause, null);
	}

	private static void updateRows(String tableName, ContentValues values, String whereClause) {
		if (dbHelper == null)
			dbHelper = new TrendDbHelper(Quadetec.getAppContext(), "trend.db");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.update(tableName, values, whereClause, null);
	}

	private static Cursor queryRows(String tableName, String where, String order) {
		if (dbHelper == null)
			dbHelper = new TrendDbHelper(Quadetec.getAppContext(), "trend.db");

		// Gets the data repository in read mode
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		// The caller owns the returned cursor and must close it.
		return db.query(
				tableName, // The table to query
				null, // No specific columns - retrieve all columns
				where, // Rows to retrieve
				null, // No selection arguments
				null, // No grouping
				null, // No group filter
				order); // Sort order
	}

	/**
	 * Gives the prefix for default module names, used as prefix + (id + 1); outside the three
	 * checked markets, id 0 gives "DIY Channel 1".
	 */
	static String channelPrefix() {
		if (Quadetec.isTaiwanMarket())
			return "通道 ";
		if (Quadetec.isChinaMarket() || Quadetec.isTrendTraderUsSimplified())
			return "通道 ";
		return "DIY Channel ";
	}

	// 依照id和種類來取得指定之模板名稱
	public static String getModuleName(Context context, int mode, int id, int type) {
		String name = "";
		// TYPED mode takes names from string resources; every other mode reads the diymodule
		// table.
		if (mode == TrendDisplayMode.TYPED.ordinal()) {
			name = getTrendLongName(context, id, type);
		} else {
			String where = "id = " + id + " and type = " + type;
			Cursor cursor = queryRows("diymodule", where, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					//名稱的index為2
					name = cursor.getString(2); 
				}
			}
			else {
				// With no stored row, a default name is built, e.g. id 4 gives prefix + "5";
				// nothing is inserted here.
				name = channelPrefix() + (id + 1);
			}
			cursor.close();
		}
		return name;
	}

	/**
	 * Fills in the values for a fresh or reset module: 40 periods, zero angles and volatility,
	 * full-range position and the empty flag set. A null cv is ignored.
	 */
	private static void putDefaultModuleValues(ContentValues cv) {
		if (cv == null) return;
		
		cv.put("period_count", 40);
		cv.put("supline_angle", 0);
		cv.put("preline_angle", 0);
		cv.put("Volatility", 0);
		cv.put("position", "0.05&0.05&0.95&0.95");
		cv.put("isempty", 1);
	}

	public static void ensureModule(int id, int type) {
		String where = "id = " + id + " and type = " + type;
		Cursor cursor = queryRows("diymodule", where, null);
		// If the row exists, its settings go back to the defaults and its name is kept.
		if (cursor.getCount() > 0) {
			cursor.close();
			ContentValues updateValues = new ContentValues();
			putDefaultModuleValues(updateValues);
			updateRows("diymodule", updateValues, where);
		} else {
			cursor.close();
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("type", type);
			values.put("name", channelPrefix() + (id + 1));
			putDefaultModuleValues(values);

			beginTransaction();
			insertRow("diymodule", values);
			commitTransaction();
		}
	}
	
	public static void saveModuleName(int id, int type, String name) {
		String where = "id = " + id + " and type = " + type;
		Cursor cursor = queryRows("diymodule", where, null);
		// If the row exists, only its name changes; otherwise a row is inserted with this name and
		// default settings.
		if (cursor.getCount() > 0) {
			cursor.close();
			ContentValues updateValues = new ContentValues();
			updateValues.put("name", name);
			updateRows("diymodule", updateValues, where);
		} else {
			cursor.close();
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("type", type);
			values.put("name", name);
			putDefaultModuleValues(values);

			beginTransaction();
			insertRow("diymodule", values);
			commitTransaction();
		}
	}

	public static ModuleSettings loadModuleSettings(int id, int type) {
		int index = 0;
		String where = "id = " + id + " and type = " + type;
		Cursor cursor = queryRows("diymodule", where, null);
		ModuleSettings result = new ModuleSettings();
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				// The indices follow diymodule's column order: 3 period_count, 4 supline_angle, 5
				// preline_angle, 6 Volatility, 7 position, 8 isempty.
				result.setSuplineAngle(cursor.getFloat(4));
				result.setPrelineAngle(cursor.getFloat(5));
				result.setVolatility(cursor.getFloat(6));
				result.setEmpty(cursor.getInt(8) == 1);
				// empty modules use the default period count
				if (cursor.getInt(8) == 1) {
					result.setPeriodCount(40);
				} else {
					result.setPeriodCount(cursor.getInt(3));
				}
				// Position is stored as four '&'-joined floats, e.g. "0.05&0.05&0.95&0.95" gives
				// {0.05, 0.05, 0.95, 0.95}. Any other part count falls back to those defaults, and
				// a part that Float.valueOf cannot parse throws NumberFormatException.
				String[] pos = cursor.getString(7).split("&");
				float[] position = new float[4];
				if (pos.length == 4) {
					for (; index < pos.length; index++) {
						position[index] = Float.valueOf(pos[index]);
					}
				} else {
					position = new float[] { 0.05f, 0.05f, 0.95f, 0.95f };
				}
				result.setPosition(position);
			}
			cursor.close();
		} else {
			// With no row yet, one is inserted with defaults and the same defaults are returned;
			// the position keeps ModuleSettings' own default array.
			cursor.close();
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("type", type);
			values.put("name", channelPrefix() + (id + 1));
			putDefaultModuleValues(values);

			beginTransaction();
			insertRow("diymodule", values);
			commitTransaction();

			result.setPeriodCount(40);
			result.setSuplineAngle(0.0f);
			result.setPrelineAngle(0.0f);
			result.setVolatility(0.0f);
			result.setEmpty(true);
		}
		return result;
	}

	public static void saveModuleSettings(int id, int type, int periodCount, float suplineAngle,
			float prelineAngle, float Volatility, float[] position) {
		String where = "id = " + id + " and type = " + type;
		Cursor cursor = queryRows("diymodule", where, null);

		// position needs at least four elements; e.g. {0.1f, 0.2f, 0.9f, 0.8f} becomes
		// "0.1&0.2&0.9&0.8", the form that loadModuleSettings splits back.
		String strPosition = position[0] + "&" + position[1] + "&" + position[2] + "&" + position[3];

		if (cursor.getCount() > 0) {
			cursor.close();
			ContentValues updateValues = new ContentValues();
			updateValues.put("period_count", periodCount);
			updateValues.put("supline_angle", suplineAngle);
			updateValues.put("preline_angle", prelineAngle);
			updateValues.put("Volatility", Volatility);
			updateValues.put("position", strPosition);
			// Saving clears the empty flag, so loadModuleSettings then reports the stored period
			// count instead of 40.
			updateValues.put("isempty", 0);

			updateRows("diymodule", updateValues, where);
		} else {
			cursor.close();
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("type", type);
			values.put("name", channelPrefix() + (id + 1));
			values.put("period_count", periodCount);
			values.put("supline_angle", suplineAngle);
			values.put("preline_angle", prelineAngle);
			values.put("Volatility", Volatility);
			values.put("position", strPosition);
			values.put("isempty", 0);

			beginTransaction();
			insertRow("diymodule", values);
			commitTransaction();
		}
	}

	public static int findTrendTypeSn(int mode, int id, int type, int period) {
		// Returns the sn for an id/type/period triple and creates the row if needed; sn is the
		// autoincrement key in column 0 of both trend type tables.
		String where = "id = " + id + " and type = " + type + " and period = " + period;
		int result = -1;
		// Only DIY uses diytrendtype; any other mode value uses typetrendtype, ordered by id.
		if (mode == TrendDisplayMode.DIY.ordinal()) {
			Cursor cursor = queryRows("diytrendtype", where, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					//sn欄位的index為0
					result = cursor.getInt(0); 
				}
				cursor.close();
			} else {
				cursor.close();
				ContentValues values = new ContentValues();
				values.put("id", id);
				values.put("type", type);
				values.put("period", period);

				beginTransaction();
				insertRow("diytrendtype", values);
				commitTransaction();

				// The table is queried again after the insert to read the sn that SQLite
				// generated; -1 comes back if the row still cannot be found.
				cursor = queryRows("diytrendtype", where, null);
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					result = cursor.getInt(0);
				}
				cursor.close();
			}
		} else {
			Cursor cursor = queryRows("typetrendtype", where, "id");
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					//sn欄位的index為0
					result = cursor.getInt(0); 
				}
				cursor.close();
			} else {
				cursor.close();
				ContentValues values = new ContentValues();
				values.put("id", id);
				values.put("type", type);
				values.put("period", period);

				beginTransaction();
				insertRow("typetrendtype", values);
				commitTransaction();

				cursor = queryRows("typetrendtype", where, "id");
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					result = cursor.getInt(0);
				}
				cursor.close();
			}
		}

		return result;
	}

	public static int getAdvanceDataTime(int mode, int sn) {
		// Stays -1 when no advance row has this sn; column 2 is datatime.
		int result = -1;
		if (mode == TrendDisplayMode.DIY.ordinal()) {
			Cursor cursor = queryRows("diyadvance", "sn = " + sn, null);
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				//datatime欄位的index為2
				result = cursor.getInt(2); 
			}
			cursor.close();
		} else {
			Cursor cursor = queryRows("typeadvance", "sn = " + sn, null);
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				//datatime欄位的index為2
				result = cursor.getInt(2); 
			}
			cursor.close();
		}
		return result;
	}

	public static int getAdvanceQueryDate(int mode, int sn) {
		// Same lookup as getAdvanceDataTime, but it reads column 1, querydate.
		int result = -1;
		if (mode == TrendDisplayMode.DIY.ordinal()) {
			Cursor cursor = queryRows("diyadvance", "sn = " + sn, null);
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				//querydate欄位的index為1
				result = cursor.getInt(1); 
			}
			cursor.close();
		} else {
			Cursor cursor = queryRows("typeadvance", "sn = " + sn, null);
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				//querydate欄位的index為1
				result = cursor.getInt(1); 
			}
			cursor.close();
		}
		return result;
	}

	public static void saveAdvance(int mode, int sn, int queryDate, int dataTime) {
		// Works as an upsert keyed by sn: an existing row gets both values replaced, otherwise one
		// row is inserted.
		String where = "sn = " + sn;
		if (mode == TrendDisplayMode.DIY.ordinal()) {
			Cursor cursor = queryRows("diyadvance", where, null);
			if (cursor.getCount() > 0) {
				cursor.close();
				ContentValues updateValues = new ContentValues();
				updateValues.put("querydate", queryDate);
				updateValues.put("datatime", dataTime);

				updateRows("diyadvance", updateValues, where);
			} else {
				cursor.close();
				ContentValues values = new ContentValues();
				values.put("sn", sn);
				values.put("querydate", queryDate);
				values.put("datatime", dataTime);

				beginTransaction();
				insertRow("diyadvance", values);
				commitTransaction();
			}
		} else {
			Cursor cursor = queryRows("typeadvance", where, null);
			if (cursor.getCount() > 0) {
				cursor.close();
				ContentValues updateValues = new ContentValues();
				updateValues.put("querydate", queryDate);
				updateValues.put("datatime", dataTime);

				updateRows("typeadvance", updateValues, where);
			} else {
				cursor.close();
				ContentValues values = new ContentValues();
				values.put("sn", sn);
				values.put("querydate", queryDate);
				values.put("datatime", dataTime);

				beginTransaction();
				insertRow("typeadvance", values);
				commitTransaction();
			}
		}
	}
	
	public static void saveResults(int mode, int sn, List advanceStocks) {
		String where = "sn = " + sn;
		// Here TYPED picks the typed table and every other mode the diy one, while loadResults
		// picks the diy table only for DIY.
		if (mode == TrendDisplayMode.TYPED.ordinal()) {
			// Old results for this sn are deleted first, so the table holds only the latest list;
			// a null list just clears them.
			deleteRows("typeresult", where);
			if (advanceStocks != null) {

				// All inserts share one transaction; each element must be an eq_paser.resultitem,
				// or the cast throws ClassCastException.
				beginTransaction();
				for (int i = 0; i < advanceStocks.size(); ++i) {
					ContentValues values = new ContentValues();
					values.put("sn", sn);
					values.put("commodityid", ((eq_paser.resultitem)advanceStocks.get(i)).getSymbol());
					values.put("cost", ((eq_paser.resultitem)advanceStocks.get(i)).getCost());
					values.put("change_range", ((eq_paser.resultitem)advanceStocks.get(i)).getChangeRange());

					insertRow("typeresult", values);
				}
				commitTransaction();
			}
		} else {
			deleteRows("diyresult", where);
			if (advanceStocks != null) {

				beginTransaction();
				for (int i = 0; i < advanceStocks.size(); ++i) {
					ContentValues values = new ContentValues();
					values.put("sn", sn);
					values.put("commodityid", ((eq_paser.resultitem)advanceStocks.get(i)).getSymbol());
					values.put("cost", ((eq_paser.resultitem)advanceStocks.get(i)).getCost());
					values.put("change_range", ((eq_paser.resultitem)advanceStocks.get(i)).getChangeRange());

					insertRow("diyresult", values);
				}
				commitTransaction();
			}
		}
	}

	public static List loadResults(int mode, int sn) {
		String tableName = "typeresult";
		if (mode == TrendDisplayMode.DIY.ordinal()) {
			tableName = "diyresult";
		}
		String where = "sn = " + sn;
		Cursor cursor = queryRows(tableName, where, "");

		List advanceList = new ArrayList();
		// For an empty result, moveToFirst fails and isAfterLast is already true, so an empty list
		// is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			TrendResultRow item = new TrendResultRow();
			//commodityid欄位的index為1
			item.setCommodityId(cursor.getString(1)); 
			//change_range欄位的index為3
			item.setChangeRange(cursor.getFloat(3)); 
			//cost欄位的index為2
			item.setCost(cursor.getFloat(2)); 
			advanceList.add(item);
			cursor.moveToNext();
		}
		cursor.close();
		return advanceList;
	}

	/**
	 * Type 0 gives the long trend's name, any other type the short one's. Ids outside 0..5 give an
	 * empty string.
	 */
	public static String getTrendLongName(Context context, int id, int type) {
		String name = "";
		switch (id) {
		case 0:
			name = context.getResources().getString(type == 0 ? Q98StringIds.trend_long_0 : Q98StringIds.trend_short_0);
			break;
		case 1:
			name = context.getResources().getString(type == 0 ? Q98StringIds.trend_long_1 : Q98StringIds.trend_short_1);
			break;
		case 2:
			name = context.getResources().getString(type == 0 ? Q98StringIds.trend_long_2 : Q98StringIds.trend_short_2);
			break;
		case 3:
			name = context.getResources().getString(type == 0 ? Q98StringIds.trend_long_3 : Q98StringIds.trend_short_3);
			break;
		case 4:
			name = context.getResources().getString(type == 0 ? Q98StringIds.trend_long_4 : Q98StringIds.trend_short_4);
			break;
		case 5:
			name = context.getResources().getString(type == 0 ? Q98StringIds.trend_long_5 : Q98StringIds.trend_short_5);
			break;
		}
		return name;
	}

	public static Drawable getTrendDrawable(Context context, int id, int type) {
		// type is not used; ids 0 to 5 map to trend_1 to trend_6, and any other id returns null.
		Drawable result = null;
		switch (id) {
		case 0:
			result = context.getResources().getDrawable(DrawableResources.trend_1);
			break;
		case 1:
			result = context.getResources().getDrawable(DrawableResources.trend_2);
			break;
		case 2:
			result = context.getResources().getDrawable(DrawableResources.trend_3);
			break;
		case 3:
			result = context.getResources().getDrawable(DrawableResources.trend_4);
			break;
		case 4:
			result = context.getResources().getDrawable(DrawableResources.trend_5);
			break;
		case 5:
			result = context.getResources().getDrawable(DrawableResources.trend_6);
			break;
		}
		return result;
	}

	public static List loadModules(Context context, int mode, int type) {
		List result = new ArrayList();
		// Always builds six modules, ids 0 to 5; in DIY mode, loading settings also inserts any
		// missing diymodule row.
		for (int i = 0; i < 6; ++i) {
			TrendModule module = new TrendModule(); 
			module.setId(i);
			module.setName(getModuleName(context, mode, i, type));
			module.setType(type);
			if (mode == TrendDisplayMode.DIY.ordinal()) {
				module.setSettings(loadModuleSettings(i, type));
			}
			result.add(module);
		}
		return result;
	}
}
