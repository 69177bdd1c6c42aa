/*
 * Stores per-commodity alert conditions in SQLite through WatchListDatabaseHelper, using a general
 * table keyed by _commodityID plus separate long and short tables. updateAction writes a fresh row
 * of default targets into the long or short table, records the action in the general table and
 * mirrors it to ScreenerDb. loadConditions reads one of those two tables into the shared
 * conditionMap, codes and items collections, which callers then read directly or through the
 * getters. Several methods close the helper or database when done; the helper reopens it on the
 * next get call.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.Commodity;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class NotifyConditionDb {
	final private WatchListDatabaseHelper dbHelper;
	StockEntry dataStore = null;
	/**
	 * Filled by loadConditions, mapping commodity ID to its ConditionEntry in ID order; an ID read
	 * twice keeps only its last row.
	 */
	public SortedMap conditionMap = new TreeMap();
	/**
	 * One ID per row in table order, so duplicates stay; items is appended in step with it.
	 */
	public List codes = new ArrayList();
	public List items = new ArrayList();

	public NotifyConditionDb(Context ctx, String dbName) {
		dbHelper = new WatchListDatabaseHelper(this, ctx, getDatabaseName(dbName));
	}

	/**
	 * Appends the file suffix, for example "watch" becomes "watch.db"; a null name gives
	 * "null.db".
	 */
	public String getDatabaseName(String s) {
		return (new StringBuilder(String.valueOf(s))).append(".db").toString();
	}

	public Cursor queryTable(String table) {
		Cursor cursor = null;
		// Only the three notify-condition tables are queried, with rows sorted by _commodityID;
		// any other name returns null, so callers must check.
		if (table.compareTo("WatchListNotifyCondition") != 0
				&& table.compareTo("WatchListNotifyCondition_long") != 0
				&& table.compareTo("WatchListNotifyCondition_short") != 0) {
			// not a notify-condition table: no cursor
		} else {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			cursor = db.query(table, null, null, null, null, null, "_commodityID");
		}

		return cursor;
	}

	public Cursor queryByCommodity(String table, String commodityID) {
		Cursor cursor = null;

		// A SQLite error is swallowed and null is returned.
		try {
			cursor = dbHelper.getReadableDatabase().rawQuery(
					"select * from " + table + " where _commodityID=?",
					new String[] { commodityID });
		} catch (SQLiteException sqliteexception) {
		}

		return cursor;
	}

	public void insertRow(String table, ContentValues values) {
		// A failed insert, such as a constraint violation, is swallowed, so the row is simply not
		// stored.
		try {
			dbHelper.getWritableDatabase().insertOrThrow(table, null, values);
		} catch (SQLException sqlexception) {
		}
	}

	public void updateRows(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		dbHelper.getWritableDatabase().update(table, values, whereClause, whereArgs);
	}

	/**
	 * Table and column names are joined into the SQL text; only the value and the ID are bound as
	 * arguments.
	 */
	public void updateColumn(String table, String column, String value, String commodityID) {
		dbHelper.getWritableDatabase().execSQL(
				"update " + table + " set " + column + " =? where _commodityID=?",
				new String[] { value, commodityID });
	}

	public void updateCondition(String table, ContentValues values, String commodityID) {
		dbHelper.getWritableDatabase().update(table, values, "_commodityID=?",
				new String[] { commodityID });
	}

	public void deleteByCommodity(String table, String commodityID) {

		dbHelper.getWritableDatabase().execSQL("delete from " + table + " where _commodityID=?",
				new String[] { commodityID });
	}

	public void deleteAll(String table) {
		dbHelper.getWritableDatabase().execSQL("delete from " + table);
	}

	public void deleteWhere(String table, String whereClause) {
		dbHelper.getWritableDatabase().delete(table, whereClause, null);
	}

	/**
	 * Closes the writable database straight after inserting; the helper opens it again on the next
	 * get call.
	 */
	public void insertAndClose(String table, ContentValues values) {
		dbHelper.getWritableDatabase().insert(table, null, values);
		dbHelper.getWritableDatabase().close();
	}

	public void close2() {
		if (dbHelper != null)
			dbHelper.close();
	}

	/**
	 * Counts by stepping each cursor to its end, long table then short, so an ID present in both
	 * tables counts twice; the database is closed afterwards.
	 */
	public int countConditions() {
		int count = 0;

		Cursor c1 = dbHelper.getReadableDatabase()
				.rawQuery("select  * from WatchListNotifyCondition_long", null);
		while (c1.moveToNext())
			count++;
		c1.close();

		Cursor c2 = dbHelper.getReadableDatabase()
				.rawQuery("select  * from WatchListNotifyCondition_short", null);
		while (c2.moveToNext())
			count++;
		c2.close();

		dbHelper.getReadableDatabase().close();

		Log.d("testSC", "" + count);

		return count;
	}

	public void updateAction(String commodityID, int action) {
		if (action <= 0 && action >= 3) {
			return;
		}
		ContentValues values = new ContentValues();
		boolean alreadyExists = false;
		int prevAction = 0;
		// Reads the previous action from the general table; with no row there, prevAction stays 0,
		// so any nonzero action counts as a change.
		Cursor cursor = queryByCommodity("WatchListNotifyCondition", commodityID);
		if (cursor.moveToFirst()) {
			alreadyExists = true;
			prevAction = cursor.getInt(cursor.getColumnIndex("_action"));
		}
		cursor.close();

		// On a change every target, value and strategy field is reset to defaults, and the row
		// goes to the long table for action 1 and to the short table for any other action.
		if (action != prevAction) {
			values.put("_action", Integer.valueOf(action));
			values.put("_gainValue", "");
			values.put("_stopValue", "");
			values.put("_target_in", "");
			values.put("_target_out", "");
			values.put("_at_profit", Q98_ActionPlan.defaultProfitPercent);
			values.put("_at_loss", Q98_ActionPlan.defaultLossPercent);
			values.put("_strategy_in", "-1");
			values.put("_strategy_out", "-1");
			values.put("_commodityID", commodityID);
			if (action == 1) {
				insertAndClose("WatchListNotifyCondition_long", values);
			} else {
				insertAndClose("WatchListNotifyCondition_short", values);
			}
			// Example: prevAction 1 and new action 2 writes 2 into the short table, but 3 into
			// ScreenerDb and the general table, because values is reused and this put happens
			// after the short-table insert.
			if ((prevAction == 2 && action == 1) || (prevAction == 1 && action == 2)) {
				// switched between long and short: stored as action 3
				values.put("_action", Integer.valueOf(3));
				ScreenerDb.setAlertType(commodityID,
						Quadetec.isTrend() ? ScreenerMode.TREN : ScreenerMode.PATTERN, 3);
			} else {
				ScreenerDb.setAlertType(commodityID,
						Quadetec.isTrend() ? ScreenerMode.TREN : ScreenerMode.PATTERN, action);
			}
			// Updates the existing general row, or inserts one when the lookup found none.
			if (alreadyExists) {
				updateRows("WatchListNotifyCondition", values, "_commodityID=?",
						new String[] { commodityID });
			} else {
				insertAndClose("WatchListNotifyCondition", values);
			}
		}
		// Runs whether or not the action changed.
		if (Quadetec.isLpcbSource()) {
			PortfolioManager.loadSymbol(commodityID, true);
		}
	}

	/**
	 * Clears the shared collections first, so an empty table leaves them empty. Action 1 reads the
	 * long table and 2 the short. Returns true only when at least one row was read.
	 */
	public boolean loadConditions(int action) {
		items.clear();
		codes.clear();
		conditionMap.clear();
		String table = "";

		if (action == 1) {
			table = "WatchListNotifyCondition_long";
		} else if (action == 2) {
			table = "WatchListNotifyCondition_short";
		}
		boolean found;

		Cursor c = dbHelper.getReadableDatabase().rawQuery("select * from " + table, null);
		found = (c != null && c.moveToFirst());
		if (found) {
			readRow(c);
			while (c.moveToNext()) {
				readRow(c);
			}
		}
		c.close();
		return found;
	}

	/**
	 * Turns one cursor row into a ConditionEntry and a WatchItem. The pain columns are read only
	 * in trend mode; otherwise those fields keep their defaults.
	 */
	private void readRow(Cursor c) {
		ConditionEntry entry = new ConditionEntry(this);
		WatchItem item = new WatchItem(this);
		String base64 = c.getString(c.getColumnIndex("_commodityID"));
		int strategyIn = c.getInt(c.getColumnIndex("_strategy_in"));
		int strategyOut = c.getInt(c.getColumnIndex("_strategy_out"));
		String targetIn = c.getString(c.getColumnIndex("_target_in"));
		String targetOut = c.getString(c.getColumnIndex("_target_out"));
		String atProfit = c.getString(c.getColumnIndex("_at_profit"));
		String atLoss = c.getString(c.getColumnIndex("_at_loss"));
		String gainValue = c.getString(c.getColumnIndex("_gainValue"));
		String stopValue = c.getString(c.getColumnIndex("_stopValue"));
		int action = c.getInt(c.getColumnIndex("_action"));
		String manual = c.getString(c.getColumnIndex("_manual"));

		if (Quadetec.isTrend()) {
			String painGain = c.getString(c.getColumnIndex("_pain_gain"));
			String painStop = c.getString(c.getColumnIndex("_pain_stop"));
			String painYesterdayGain = c.getString(
					c.getColumnIndex("_pain_yesterday_gain"));
			String painYesterdayStop = c.getString(
					c.getColumnIndex("_pain_yesterday_stop"));
			String painBullish = c.getString(c.getColumnIndex("_pain_bullish"));
			String painBearish = c.getString(c.getColumnIndex("_pain_bearish"));
			Log.e("devtrace", "c.getColumnIndex(Columns.column_pain_action_position):" + c
					.getColumnIndex("_pain_action_position"));
			int painActionPosition = c.getInt(c.getColumnIndex("_pain_action_position"));

			entry.painGain = painGain;
			entry.painStop = painStop;
			entry.painYesterdayGain = painYesterdayGain;
			entry.painYesterdayStop = painYesterdayStop;
			entry.painBullish = painBullish;
			entry.painBearish = painBearish;
			entry.painActionPosition = painActionPosition;
		}
		entry.strategyIn = strategyIn;
		entry.strategyOut = strategyOut;
		// Null or empty text becomes 0; text that is not a number makes parseFloat throw
		// NumberFormatException.
		entry.targetIn = Float.parseFloat(targetIn == null || targetIn.equals("") ? "0"
				: targetIn);
		entry.targetOut = Float.parseFloat(targetOut == null || targetOut.equals("") ? "0"
				: targetOut);
		entry.atProfit = Float.parseFloat(atProfit == null || atProfit.equals("") ? "0"
				: atProfit);
		entry.atLoss = Float.parseFloat(atLoss == null || atLoss.equals("") ? "0" : atLoss);
		entry.gainValue =
				(gainValue == null || gainValue.equals("") ? 0f : Float.parseFloat(gainValue));
		entry.stopValue =
				(stopValue == null || stopValue.equals("") ? 0f : Float.parseFloat(stopValue));
		entry.action = action;
		entry.manual = Float.parseFloat(manual == null || manual.equals("") ? "0" : manual);

		// The display name comes from Commodity.cacheHolder; a commodity not in that cache gets an
		// empty name.
		Commodity stockInfo = Commodity.cacheHolder.get(base64);
		String name = "";
		if (stockInfo != null) {
			name = stockInfo.getName();
		}
		entry.commodityId = base64;
		item.commodityId = base64;
		item.commodityName = name;

		// All three collections are appended together, so codes and items share an index for each
		// row.
		conditionMap.put(base64, entry);
		codes.add(base64);
		items.add(item);
	}

	/**
	 * Merges IDs from the long table, then the short, skipping any already in the list; for
	 * example long [A, B] and short [B, C] give [A, B, C]. Closes the helper before returning.
	 */
	public List listAllCodes() {
		boolean found = false;
		List list = new ArrayList();

		Cursor c1 = dbHelper.getReadableDatabase()
				.rawQuery("select * from WatchListNotifyCondition_long", null);
		Cursor c2 = dbHelper.getReadableDatabase()
				.rawQuery("select * from WatchListNotifyCondition_short", null);
		String code;

		found = (c1 != null && c1.moveToFirst());
		if (found) {
			list.add(c1.getString(c1.getColumnIndex("_commodityID")));
			while (c1.moveToNext()) {
				code = c1.getString(c1.getColumnIndex("_commodityID"));
				if (!list.contains(code)) {
					list.add(code);
				}
			}
			c1.close();
		}

		found = (c2 != null && c2.moveToFirst());
		if (found) {
			code = c2.getString(c2.getColumnIndex("_commodityID"));
			if (!list.contains(code)) {
				list.add(code);
			}
			while (c2.moveToNext()) {
				String code2 = c2.getString(c2.getColumnIndex("_commodityID"));
				if (!list.contains(code2)) {
					list.add(code2);
				}
			}
			c2.close();
		}

		close2();
		return list;
	}

	/**
	 * Distinct IDs from the long table in first-seen row order; the database and the helper are
	 * closed before returning.
	 */
	public List listLongCodes() {
		boolean found = false;
		List list = new ArrayList();

		Cursor c2 = dbHelper.getReadableDatabase()
				.rawQuery("select * from WatchListNotifyCondition_long", null);
		String code;

		found = (c2 != null && c2.moveToFirst());
		if (found) {
			list.add(c2.getString(c2.getColumnIndex("_commodityID")));
			while (c2.moveToNext()) {
				code = c2.getString(c2.getColumnIndex("_commodityID"));
				if (!list.contains(code)) {
					list.add(code);
				}
			}
			c2.close();
		}
		dbHelper.getReadableDatabase().close();
		close2();
		return list;
	}

	/**
	 * Distinct IDs from the short table in first-seen row order; the database and the helper are
	 * closed before returning.
	 */
	public List listShortCodes() {
		boolean found = false;
		List list = new ArrayList();

		Cursor c2 = dbHelper.getReadableDatabase()
				.rawQuery("select * from WatchListNotifyCondition_short", null);
		String code;
		found = (c2 != null && c2.moveToFirst());
		if (found) {
			code = c2.getString(c2.getColumnIndex("_commodityID"));
			if (!list.contains(code)) {
				list.add(code);
			}
			while (c2.moveToNext()) {
				String code2 = c2.getString(c2.getColumnIndex("_commodityID"));
				if (!list.contains(code2)) {
					list.add(code2);
				}
			}
			c2.close();
		}
		dbHelper.getReadableDatabase().close();
		close2();
		return list;
	}

	/**
	 * Returns the live map rather than a copy, so it reflects the latest loadConditions call.
	 */
	public SortedMap getConditionMap() {
		return conditionMap;
	}

	public List getCodes() {
		return codes;
	}
}
