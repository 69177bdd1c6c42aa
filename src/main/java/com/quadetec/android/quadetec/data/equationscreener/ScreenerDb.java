/*
 * Stores and reads the screener's local state in the SQLite file "eod.db" through one shared
 * static helper, using three tables: "spolight" (per-mode progress rows keyed by id and type),
 * "action" (per-symbol alert records holding an '&'-joined alertvalue, a type and date stamps) and
 * "divergence" (one row per condition hit, keyed by the condition's index in CONDITIONS). A second
 * group of static methods shifts the device clock to the selected market's zone and turns it into
 * packed integer dates. The alert builders compare those dates with stamps in "action" to decide
 * whether a symbol gets the full key list or only pending equations. resetSpotlight must seed
 * "spolight" first, since updateSpotlightCount only updates existing rows and the ready and
 * pending checks count them.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.trend.TrendScreener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Only static members, so every caller shares the one database helper and connection; nothing here
 * is tied to an instance.
 */
public class ScreenerDb {
	
	/**
	 * Read once when the class loads; the helpers below fetch the application context again
	 * whenever dbHelper has to be rebuilt.
	 */
	static  Context appContext = Quadetec.getAppContext();
    /**
     * Shared by every query, insert, update and delete; several methods recreate it when it is
     * null.
     */
    static EodDatabaseHelper dbHelper = new EodDatabaseHelper(appContext, "eod.db");
	
	
	/**
	 * Clears all three tables and reseeds "spolight": 12 ids with types 0 and 1 for PATTERN (24
	 * rows) and the same 24 rows for TREN, all with count 0 and querydate 0. isSpotlightReady
	 * therefore returns false for any date until the trend grid's 12 rows carry that date.
	 */
	public static void resetSpotlight() {
		
		dbHelper.getWritableDatabase().delete("spolight", null, null);
		dbHelper.getWritableDatabase().delete("action", null, null);
		dbHelper.getWritableDatabase().delete("divergence", null, null);
		
    	for(int i = 0; i < 12; i++) {
    		ContentValues values = new ContentValues();
			values.put("id", i);
			values.put("fun", ScreenerMode.PATTERN.ordinal());
			values.put("period", 0);
			values.put("type", 0);
			values.put("count", 0);
			values.put("querydate", 0);
			
			insertRow("spolight", values);	
			
			ContentValues valuesOld = new ContentValues();
			valuesOld.put("id", i);
			valuesOld.put("fun", ScreenerMode.PATTERN.ordinal());
			valuesOld.put("period", 0);
			valuesOld.put("type", 1);
			valuesOld.put("count", 0);
			valuesOld.put("querydate", 0);
			
			insertRow("spolight", valuesOld);	
    	}
       	
       	// TREN gets 12 ids (6 long, 6 short): type 0 for the trend grid, type 1 for the new targets.
       	for(int i = 0; i < 12; i++) {
    		ContentValues values = new ContentValues();
			values.put("id", i);
			values.put("fun", ScreenerMode.TREN.ordinal());
			values.put("period", 0);
			values.put("type", 0);
			values.put("count", 0);
			values.put("querydate", 0);
			
			insertRow("spolight", values);	
			
			ContentValues valuesTarget = new ContentValues(values);
			valuesTarget.put("type", 1);
			insertRow("spolight", valuesTarget);
    	}
       	
	}
	
	/**
	 * Uses insertOrThrow but catches the SQLException, so a failed insert is only printed and the
	 * caller cannot tell it failed.
	 */
	public static void insertRow(String tableName, ContentValues values) {
		try {
			dbHelper.getWritableDatabase().insertOrThrow(tableName, null, values);
		} catch (SQLException sqle) {
			sqle.printStackTrace();
		} 
	}
    
    public static void deleteRows(String tableName, String where) {
    	deleteRows(tableName, where, null);
    }
    
    /**
     * Rebuilds the helper on demand, and catches SQLException the same way insertRow does, so a
     * failed delete is silent.
     */
    private static void deleteRows(String tableName, String where, String[] whereArgs) {
    	if(null == dbHelper)
    		dbHelper = new EodDatabaseHelper(Quadetec.getAppContext(), "eod.db");
    	if(null != dbHelper) {
    		try {
    			if(null != dbHelper.getWritableDatabase())
    				dbHelper.getWritableDatabase().delete(tableName, where, whereArgs);
    		} catch (SQLException sqle) {
    			sqle.printStackTrace();
    		}
    	}
    }
    
    public static void updateRows(String tableName, ContentValues values, String where) {
    	updateRows(tableName, values, where, null);
    }
    
    /**
     * Unlike insertRow and deleteRows, nothing is caught here, so an SQLException from update
     * reaches the caller.
     */
    private static void updateRows(String tableName, ContentValues values, String where, String[] whereArgs) {
    	
    	if(null == dbHelper)
    		dbHelper = new EodDatabaseHelper(Quadetec.getAppContext(), "eod.db");
    	dbHelper.getWritableDatabase().update(tableName, values, where, whereArgs);
	}
    
    public static Cursor queryRows(String tableName, String where, String orderBy) {
		return queryRows(tableName, where, null, orderBy);
	}
    
    /**
     * Selects all columns, so callers read values by column position; it returns null when no
     * helper can be built or when the query throws NullPointerException.
     */
    private static Cursor queryRows(String tableName, String where, String[] whereArgs, String orderBy) {
		
		Cursor cursor = null;
		if(null == dbHelper) {
			if(null != Quadetec.getAppContext()) {
				dbHelper = new EodDatabaseHelper(Quadetec.getAppContext(), "eod.db");
			} else if(null != Quadetec.getAppContext()){
				dbHelper = new EodDatabaseHelper(Quadetec.getAppContext(), "eod.db");
			} else {
				return null;
			}
		}
		
		// The NullPointerException is swallowed and cursor stays null, so every caller has to
		// check for null before using the result.
		try {
			cursor = dbHelper.getWritableDatabase().query(tableName, null, where, whereArgs, null, null, orderBy);
		} catch (NullPointerException npe) {

		} 
		
		return cursor;
	}
    
    /**
     * True only when exactly 12 rows of the trend grid (fun = 1, type 0) carry curDate; more or
     * fewer rows give false.
     */
    public static boolean isSpotlightReady(int curDate) {
		
		boolean ready = false;
		
		String where = "querydate = " + curDate + " and fun = 1 and type = 0";
    	Cursor cursor = ScreenerDb.queryRows("spolight", where, "id");
		if(null != cursor) {
			if(cursor.getCount() == 12) {
				ready = true;
				cursor.close();
			} else {
				cursor.close();
			}
		}

		return ready;
	}
    
    /**
     * Uses the literal fun = 1, not an enum ordinal. True only when exactly 12 rows of the trend
     * grid (type 0) still have count 0.
     */
    public static boolean isSpotlightPending() {
		
		boolean pending = false;
		
		String where = "count = 0 and fun = 1 and type = 0";
    	Cursor cursor = ScreenerDb.queryRows("spolight", where, "id");
		if(null != cursor) {
			if(cursor.getCount() == 12) {
				pending = true;
				cursor.close();
			} else {
				cursor.close();
			}
		}

		return pending;
	}
    
    /**
     * Rows come back ordered by id; each becomes a map holding column 0 as "id", column 2 as
     * "type" and column 3 as "tol", all read as ints.
     */
    public static List getSpotlightList(ScreenerMode mode) {
    	
    	Cursor cursor = ScreenerDb.queryRows("spolight", "fun = " + mode.ordinal(), "id");
		List list = new ArrayList();
		
		if(null != cursor) {
			cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				int id = cursor.getInt(0);
				HashMap map = new HashMap();
				map.put("id", id);
				map.put("type", cursor.getInt(2));
				map.put("tol", cursor.getInt(3));
				list.add(map);
				cursor.moveToNext();
			}
			cursor.close();
		}

    	return list;
    }
    
    /**
     * Column 4 (the query date) of the lowest-id row for the mode and type, or 0 when there is none.
     */
    public static int getSpotlightValue(ScreenerMode mode, int type) {
    	
    	int count = 0;
    	Cursor cursor = ScreenerDb.queryRows("spolight", "fun = " + mode.ordinal() + " and type = " + type, "id");
    	
    	if(null != cursor) {
    		if(cursor.moveToFirst()) {
    			count = cursor.getInt(4);
    		}
    		cursor.close();
    	}

    	return count;
    }
    
    /**
     * Passing -1 as queryDate leaves the stored querydate untouched and changes only count; the
     * row must already exist because only an update is issued.
     */
    public static void updateSpotlightCount(ScreenerMode mode, int id, int type, int count, int queryDate) {
    	
    	ContentValues values = new ContentValues();
		values.put("count", count);
		if(-1 != queryDate)
			values.put("querydate", queryDate);
		String where = "id = " + id + " and fun = " + mode.ordinal() + " and type = " + type;
		
		updateRows("spolight", values, where);
    }
    
    /**
     * Reads columns 0, 2 and 3 of each action row of the mode as strings, in table order, since no
     * ORDER BY is given.
     */
    public static List getActionList(ScreenerMode mode) {
    	
    	List list = new ArrayList();
    	
    	String where = "fun = " + mode.ordinal();
    	Cursor cursor = ScreenerDb.queryRows("action", where, null);
    	if(null != cursor) {
    		cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				
				HashMap map = new HashMap();
				map.put("id", cursor.getString(0));
				map.put("type", cursor.getString(2));
				map.put("value", cursor.getString(3));
				list.add(map);
				
				cursor.moveToNext();
			}
			cursor.close();
    	}
    	
    	return list;
    }
    
    /**
     * type 0 removes the token "custom_long_<screen>" and any other type removes
     * "custom_short_<screen>", from every action row of the mode whose alertvalue contains it.
     */
    public static void removeCustomAlertValue(int screen, int type, ScreenerMode mode) {
    	
    	String value;
    	
    	// type : 0 -> buy,  1 -> sell
    	if(type == 0)
    		value = "custom_long_" + screen;
    	else
    		value = "custom_short_" + screen;
    	
    	// LIKE only pre-selects by substring, so a token such as "custom_long_31" also matches
    	// when screen is 3; the exact equals check below keeps that token.
    	String where = "alertvalue LIKE \"%" + value + "%\" and fun = " + mode.ordinal();
    	Cursor cursor = ScreenerDb.queryRows("action", where, null);
    	
    	if(null != cursor) {
    		cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				
				String cAlertValue = "";
				
		    	// Rebuilds the value without the exact token: "a&custom_long_3&b" becomes "a&b",
		    	// and a value that held only the token becomes "".
		    	String[] oldAlertValueArray = cursor.getString(3).split("&");
		    	for(int j = 0; j < oldAlertValueArray.length; j++) {
		    		
		    		if(!oldAlertValueArray[j].equals(value)) {
		    			if(cAlertValue.length() == 0)
			    			cAlertValue = cAlertValue + oldAlertValueArray[j];
			    		else
			    			cAlertValue = cAlertValue + "&" + oldAlertValueArray[j];
		    		}
		    	}
				
				String symbolId = cursor.getString(0);
				int period = cursor.getInt(1);
				// The update matches commodityid, period and fun, so only rows of this mode for
				// that symbol and period receive the rebuilt value.
				String where2 = "commodityid = ? and period = " + period + " and fun = ?";
				ContentValues values = new ContentValues();
				values.put("alertvalue", cAlertValue);
				updateRows("action", values, where2, new String[] {symbolId, String.valueOf(mode.ordinal())});
				
				cursor.moveToNext();
			}
			cursor.close();
    	}
    }
    
    /**
     * Builds one ScreenerAlertItem per "action" row of the mode. A row gets the full pattern or
     * trend list and a true date flag when it was never stamped (column 4 is 0) or was stamped at
     * least one day before lastTaDate. Otherwise it gets the equation list and a false flag, and
     * it is skipped when there are no equations. Returns an empty list when there are no rows or
     * no cursor.
     */
    public static List buildAlertList(int lastTaDate, ScreenerMode screenerMode) {
    	
    	boolean isMore = false;
    	
    	String where = "fun = " + screenerMode.ordinal();
    	Cursor cursor = ScreenerDb.queryRows("action", where, null);
    	List list = new ArrayList();
    	if(null != cursor) {
    		if(cursor.getCount() > 0) {
    			
    			// Get all equations
    			List equationList = new ArrayList(EquationScreenerLauncher.takePending());

    			List allList = null;
    			if(screenerMode.equals(ScreenerMode.PATTERN)) {
    				allList = EquationScreenerLauncher.buildFormatKeys();
    			} else {
    				allList = TrendScreener.buildTypedNames();
    			}
    			
    			Calendar calendar = Calendar.getInstance();
    			// Calendar.add mutates in place, so calendar now holds market-zone time; isMore is
    			// true until the market's session-close minute.
    			calendar = ScreenerDb.adjustToMarketZone(calendar);
    			isMore = ScreenerDb.isBeforeSessionEnd(calendar);
    			
    			cursor.moveToFirst();
    			while(!cursor.isAfterLast()) {
    				
    				// Column 4 holds the row's stamp; 0 means never stamped.
    				int alertDate = cursor.getInt(4);
    				
    				// daysBetween(lastTaDate, alertDate) is positive when lastTaDate is later;
    				// with a stamp one day older than lastTaDate it gives 1 and the row gets the
    				// full list.
    				int elapsedDays = 0;
    				if(alertDate > 0)
    					elapsedDays = ScreenerDb.daysBetween(lastTaDate, alertDate);
    				
    				if(alertDate == 0) {
    					ScreenerAlertItem aObj = new ScreenerAlertItem();
    					aObj.setCommodityId(cursor.getString(0));
    					aObj.setAlertType(cursor.getInt(2));
    					aObj.setAlertList(allList);
    					aObj.setAlertDate(true);
    					list.add(aObj);
    				} else if(elapsedDays >= 1) {
    					ScreenerAlertItem aObj = new ScreenerAlertItem();
    					aObj.setCommodityId(cursor.getString(0));
    					aObj.setAlertType(cursor.getInt(2));
    					aObj.setAlertList(allList);
    					aObj.setAlertDate(true);
    					list.add(aObj);
    				} else if(!isMore) {
    					if(elapsedDays > 0) {
    						ScreenerAlertItem aObj = new ScreenerAlertItem();
        					aObj.setCommodityId(cursor.getString(0));
        					aObj.setAlertType(cursor.getInt(2));
        					aObj.setAlertList(allList);
        					aObj.setAlertDate(true);
        					list.add(aObj);
    					} else if(equationList.size() > 0){
    						ScreenerAlertItem aObj = new ScreenerAlertItem();
    						aObj.setCommodityId(cursor.getString(0));
        					aObj.setAlertType(cursor.getInt(2));
        					aObj.setAlertList(equationList);
        					aObj.setAlertDate(false);
        					list.add(aObj);
    					}
    				} else if(equationList.size() > 0){
    					ScreenerAlertItem aObj = new ScreenerAlertItem();
    					aObj.setCommodityId(cursor.getString(0));
    					aObj.setAlertType(cursor.getInt(2));
    					aObj.setAlertList(equationList);
    					aObj.setAlertDate(false);
    					list.add(aObj);
    				}

				cursor.moveToNext();
    			}
    			
    			// Both lists are cleared once the loop has handed them to every item.
    			equationList.clear();
				allList.clear();
			}
    		
    		cursor.close();
    	}

    	return list;
    }
	
	/**
	 * Every action row of the mode gets the full pattern or trend list and a true date flag,
	 * whatever its stamp; the equation list is built and then cleared without being attached.
	 */
	public static List buildAlertListAll(int type, ScreenerMode screenerMode) {
    	
    	String where = "fun = " + screenerMode.ordinal();
    	Cursor cursor = ScreenerDb.queryRows("action", where, null);
    	int numList = 0;
    	List list = new ArrayList();
    	if(null != cursor) {
    		numList = cursor.getCount();
    		List equationList = new ArrayList(EquationScreenerLauncher.takePending());
			List allList = null;
			if(screenerMode.equals(ScreenerMode.PATTERN)) {
				allList = EquationScreenerLauncher.buildFormatKeys();
			} else {
				allList = TrendScreener.buildTypedNames();
			}
			
    		if(numList > 0) {
    			cursor.moveToFirst();
    			while(!cursor.isAfterLast()) {
    				
    				ScreenerAlertItem tObj = new ScreenerAlertItem();
					tObj.setCommodityId(cursor.getString(0));
					tObj.setAlertType(cursor.getInt(2));
					tObj.setAlertList(allList);
					tObj.setAlertDate(true);
					list.add(tObj);

				cursor.moveToNext();
    			}
			}
			
			cursor.close();
			equationList.clear();
			allList.clear();
    	}

    	return list;
    }
	
	/**
	 * Uses device-local time without any zone shift and is true up to and including the market's
	 * close minute.
	 */
	public static boolean isBeforeMarketClose() {
		
		Calendar calendar = Calendar.getInstance();

		int time = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
		int result = getMarketCloseMinute() - time;
		
		if(result >= 0) {
			return true;
		} else {
			return false;
		}
		
	}
	
	/**
	 * True up to and including the noon-close minute; with the default market that minute is 0, so
	 * it is true only during 00:00.
	 */
	public static boolean isBeforeNoonClose(Calendar calendar) {
		
		int time = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
		int result = getNoonCloseMinute() - time;
		
		if(result >= 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Compares against getSessionCloseMinute, not getSessionEndMinute; for the default market the
	 * limit is 0, so it is true only during 00:00.
	 */
	public static boolean isBeforeSessionEnd(Calendar calendar) {

		int time = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
		int result = getSessionCloseMinute() - time;
		
		if(result >= 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Shifts the caller's calendar in place through adjustToMarketZone, then checks open <= minute
	 * <= close; for Taiwan that is 540 to 810 inclusive.
	 */
	public static boolean isInTradingWindow(Calendar calendar) {
	    Calendar cal = adjustToMarketZone(calendar);

	    int openTime = getOpenMinute();
	    int closeTime = getMarketCloseMinute();
	    int time = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);

	    if(closeTime >= time && openTime <= time) {
	        // In between
	        return true;
	    } else {
	        return false;
	    }
	}
	    
	    /**
	     * Minutes after midnight in market time: 13*60+30 = 810 for Taiwan, 900 for China, 960 for
	     * US, 905 otherwise.
	     */
	    public static int getMarketCloseMinute() {
	    	
	    	int closeMinute;
	    	
		    if(Quadetec.isTaiwanMarket()){
		    	closeMinute = 13 * 60 + 30;
		    } else if(Quadetec.isChinaMarket()) {
		    	closeMinute = 15 * 60;
		    } else if(Quadetec.isUsMarket()) {
		    	closeMinute = 16 * 60;
		    } else {
		    	closeMinute = 15 * 60 + 5;
		    }
		    
		    return closeMinute;
	    }
	    
	    /**
	     * Same values as getSessionCloseMinute except the default market, which gets 905 here
	     * instead of 0.
	     */
	    public static int getSessionEndMinute() {
	    	
	    	int sessionClose;
	    	
		    if(Quadetec.isTaiwanMarket()){
		    	sessionClose = 18 * 60 + 35;
		    } else if(Quadetec.isChinaMarket()) {
		    	sessionClose = 17 * 60 + 25;
		    } else if(Quadetec.isUsMarket()) {
		    	sessionClose = 23 * 60;
		    } else {
		    	sessionClose = 15 * 60 + 5;
		    }
		    
		    return sessionClose;
	    }
	    
	    /**
	     * Minutes after midnight: 540 for Taiwan, 565 for China, 510 for US, 485 otherwise.
	     */
	    public static int getOpenMinute() {
	    	
	    	int openMinute;
	    	
		    if(Quadetec.isTaiwanMarket()){
		    	openMinute = 9 * 60;
		    } else if(Quadetec.isChinaMarket()) {
		    	openMinute = 9 * 60 + 25;
		    } else if(Quadetec.isUsMarket()) {
		    	openMinute = 8 * 60 + 30;
		    } else {
		    	openMinute = 8 * 60 + 5;
		    }
		    
		    return openMinute;
	    }
	
		/**
		 * Taiwan and China reuse their session-close minutes (1115 and 1045); US gets 720; any
		 * other market gets 0.
		 */
		public static int getNoonCloseMinute() {
			
			int noonCloseMinute;
	    	
		    if(Quadetec.isTaiwanMarket()){
		    	noonCloseMinute = 18 * 60 + 35;
		    } else if(Quadetec.isChinaMarket()) {
		    	noonCloseMinute = 17 * 60 + 25;
		    } else if(Quadetec.isUsMarket()) {
		    	noonCloseMinute = 12 * 60;
		    } else {
		    	noonCloseMinute = 0;
		    }
		    
		    return noonCloseMinute;
		}
		
		/**
		 * 1115 for Taiwan, 1045 for China, 1380 for US, 0 otherwise.
		 */
		public static int getSessionCloseMinute() {
			
			int sessionCloseMinute;
	    	
		    if(Quadetec.isTaiwanMarket()){
		    	sessionCloseMinute = 18 * 60 + 35;
		    } else if(Quadetec.isChinaMarket()) {
		    	sessionCloseMinute = 17 * 60 + 25;
		    } else if(Quadetec.isUsMarket()) {
		    	sessionCloseMinute = 23 * 60;
		    } else {
		    	sessionCloseMinute = 0;
		    }
		    
		    return sessionCloseMinute;
		}
		
		/**
		 * Always shifts to UTC+8 (28800000 ms is 8 h), whatever market is selected, before the
		 * market-specific day steps.
		 */
		public static int getLastTradingDate() {
			
			Calendar calendar = Calendar.getInstance();
			// Shifts by whole hours: a device at UTC+9 moves back 1 hour, and one at UTC-5 moves
			// forward 13.
			if(calendar.getTimeZone().getRawOffset()!=28800000) {
				if(calendar.getTimeZone().getRawOffset()>28800000) {
					calendar.add(Calendar.HOUR_OF_DAY, -(calendar.getTimeZone().getRawOffset()-28800000)/(1000 * 60 * 60));
				} else {
					calendar.add(Calendar.HOUR_OF_DAY, (28800000 - calendar.getTimeZone().getRawOffset())/(1000 * 60 * 60));
				}
			}
			
			// US goes back a day on top of the noon-close step below, so before noon in the
			// shifted time it ends two days back.
			if(Quadetec.isUsMarket()) {
				// for US market
				calendar.add(Calendar.DAY_OF_MONTH, -1);
			}
			
			// The shifted calendar is checked against the noon-close minute; at or before it the
			// date steps back one more day.
			if(ScreenerDb.isBeforeNoonClose(calendar)) {
				calendar.add(Calendar.DAY_OF_MONTH, -1);
			}
			
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int date = AppUtil.packDate(year, month, day);

			return date;
		}
		
		/**
		 * Shifts to the market's zone, then steps back a day until the session-close minute has
		 * passed, so late-evening work still counts toward the previous day.
		 */
		public static int getTodayDate() {

			Calendar calendar = Calendar.getInstance();
			
			int rawOffset = 0;
			if(Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket())
				rawOffset = 28800000;
			else if(Quadetec.isUsMarket())
				rawOffset = -5 * 60 * 60 * 1000;
			
			if(calendar.getTimeZone().getRawOffset()!=rawOffset) {
				if(calendar.getTimeZone().getRawOffset()>rawOffset) {
					calendar.add(Calendar.HOUR_OF_DAY, -(calendar.getTimeZone().getRawOffset() - rawOffset)/(1000 * 60 * 60));
				} else {
					calendar.add(Calendar.HOUR_OF_DAY, (rawOffset - calendar.getTimeZone().getRawOffset())/(1000 * 60 * 60));
				}
			}
			
			// For the default market the session-close minute is 0, so only 00:00 steps back.
			if(ScreenerDb.isBeforeSessionEnd(calendar)) {
				calendar.add(Calendar.DAY_OF_MONTH, -1);
			}
			
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int date = AppUtil.packDate(year, month, day);

			return date;
		}
		
		/**
		 * Mutates and returns the same Calendar; the target is UTC+8 for Taiwan and China, UTC-5
		 * for US and UTC+0 otherwise.
		 */
		public static Calendar adjustToMarketZone(Calendar calendar) {

			int rawOffset = 0;
			if(Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket())
				rawOffset = 28800000;
			else if(Quadetec.isUsMarket())
				rawOffset = -5 * 60 * 60 * 1000;
			
			// Only raw offsets are compared, so daylight saving is not counted, and the difference
			// is cut to whole hours: a UTC+5:30 device moves up by 2 hours, not 2.5.
			if(calendar.getTimeZone().getRawOffset()!=rawOffset) {
				if(calendar.getTimeZone().getRawOffset()>rawOffset) {
					calendar.add(Calendar.HOUR_OF_DAY, -(calendar.getTimeZone().getRawOffset() - rawOffset)/(1000 * 60 * 60));
				} else {
					calendar.add(Calendar.HOUR_OF_DAY, (rawOffset - calendar.getTimeZone().getRawOffset())/(1000 * 60 * 60));
				}
			}
			
			return calendar;
		}
		
		/**
		 * Same shift as adjustToMarketZone, except that for a market with no target zone the
		 * device time is used unchanged instead of being moved to UTC.
		 */
		public static int getMarketMinuteOfDay(Calendar calendar) {

			int rawOffset = 0;
			
			if(Quadetec.isTaiwanMarket() || Quadetec.isChinaMarket()) {
				rawOffset = 28800000;
			} else if(Quadetec.isUsMarket()) {
				rawOffset = -5 * 60 * 60 * 1000;
			}
			
			// Also mutates the calendar passed in.
			if(rawOffset != 0) {
				if(calendar.getTimeZone().getRawOffset()!=rawOffset) {
					if(calendar.getTimeZone().getRawOffset()>rawOffset) {
						calendar.add(Calendar.HOUR_OF_DAY, -(calendar.getTimeZone().getRawOffset() - rawOffset)/(1000 * 60 * 60));
					} else {
						calendar.add(Calendar.HOUR_OF_DAY, (rawOffset - calendar.getTimeZone().getRawOffset())/(1000 * 60 * 60));
					}
				}
			}
			
			int time = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
			
			return time;
		}
		
		/**
		 * Device-local date, stepped back one day when isBeforeMarketClose holds.
		 */
		public static int getPreviousTradingDate() {
			
			Calendar calendar = Calendar.getInstance();
			if(isBeforeMarketClose())
				calendar.add(Calendar.DAY_OF_MONTH, -1);
			
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			int date = AppUtil.packDate(year, month, day);

			return date;
		}
	
	
	/**
	 * Returns previousDate minus nextDate in whole days; it is negative when previousDate is the
	 * earlier one.
	 */
	public static int daysBetween(int previousDate, int nextDate) {
		
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		
		int[] decoded = decodeDate(previousDate);
		if(decoded != null)
			cal1.set(decoded[0], decoded[1] - 1, decoded[2]);

		decoded = decodeDate(nextDate);
		if(decoded != null)
			cal2.set(decoded[0], decoded[1] - 1, decoded[2]);

		// Both calendars keep the current time of day from getInstance, so only the date parts
		// differ; a date that fails to decode stays at today.
		float elapsedMillis = cal1.getTimeInMillis() - cal2.getTimeInMillis();
		float elapsedDays = elapsedMillis / (1000*60*60*24);
		// Rounding to one decimal before truncating absorbs daylight-saving gaps: 23 hours is
		// 0.958 days, which rounds to 1.0 and gives 1, while 2 whole days give 2.0 and 2.
		float elapsedToDecimal = new BigDecimal(elapsedDays).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		int elapsedFloor = (int)elapsedToDecimal;
		
		return elapsedFloor;

	}
	
	// packed date: bits 9.. = year - 1960, bits 5-8 = month, bits 0-4 = day
	private static int[] decodeDate(int date) {
		
		int[] decoded = null;
	
	    try {
	        int y = (date >> 9) + 1960;
	        int m = (date >> 5) & 0x0f;
	        int d = (date) & 0x1f;
	        decoded = new int[] {y, m, d};
	    } catch (Exception e) {
	        e.printStackTrace();
	    }

	    return decoded;
	}
	
	/**
	 * fun is 0 for the app product and 1 for trend; any other build reports no alert.
	 */
	public static boolean hasAlert(String symbolID) {
		
		boolean hasAlert = false;
		
		int fun = 0;
		if(Quadetec.isAppProduct()) {
			fun = 0;
		} else if(Quadetec.isTrend()) {
			fun = 1;
		} else {
			return hasAlert;
		}
		
    	String where = "commodityid = ? and fun = " + fun;
    	Cursor cursor = queryRows("action", where, new String[] {symbolID}, null);
    	
		Calendar calendar = Calendar.getInstance();
		calendar = adjustToMarketZone(calendar);
		boolean isMore = ScreenerDb.isBeforeSessionEnd(calendar);
    	if(null != cursor) {
    		if(cursor.getCount() > 0 && cursor.moveToFirst()) {
				
				// Column 6 holds the stamp here, and only the first matching row is checked; a
				// stamp of 0 counts as due at once.
				int alertDate = cursor.getInt(6);
				if(alertDate == 0) {
					hasAlert = true;
					cursor.close();
					return hasAlert;
				} 
				
				// Due when the last trading date is at least one day after the stamp; both
				// branches give the same answer for whole-day results.
				int elapsedDays = daysBetween(getLastTradingDate(), alertDate);
				if(isMore) {
	    			if(elapsedDays >= 1) {
	    				hasAlert = true;
	    				cursor.close();
	    				return hasAlert;
	    			}
				} else {
					if(elapsedDays > 0) {
						hasAlert = true;
	    				cursor.close();
	    				return hasAlert;
					}
				}
			}
    		cursor.close();
    	}

    	return hasAlert;
    }
	
	/**
	 * Stamps alert_tadate with getTodayDate for the symbol's row of the current product, but only
	 * while Client.isReady(); otherwise nothing is written.
	 */
	public static void updateAlertDate(String symbolID) {
    	
		int fun = 0;
		if(Quadetec.isAppProduct()) {
			fun = 0;
		} else if(Quadetec.isTrend()) {
			fun = 1;
		} else {
			return;
		}
		
		if(Client.isReady()) {
			String where = "commodityid = ? and fun = " + fun;
			ContentValues values = new ContentValues();
			int date = getTodayDate();
			values.put("alert_tadate", date);
			updateRows("action", values, where, new String[] {symbolID});
		}
    }
	
	/**
	 * alertType 0 deletes the symbol's row for the mode; any other value creates the row or
	 * changes its type.
	 */
	public static void setAlertType(String symbolID, ScreenerMode screenerMode, int alertType) {
    	
    	String where = "commodityid = ? and fun = " + screenerMode.ordinal();
    	String[] whereArgs = new String[] {symbolID};
    	
    	// A missing row gets an empty alertvalue, zero stamps and the new type.
    	if(alertType == 0) {
    		// delete the symbolID record
    		deleteRows("action", where, whereArgs);
    	} else {
    		
    		Cursor cursor = queryRows("action", where, whereArgs, null);
    		if(null != cursor) {
    			if(cursor.getCount() == 0) {
    				// insert a new record
    				
    				cursor.close();
    				
    				ContentValues values = new ContentValues();
        			values.put("commodityid", symbolID);
        			values.put("fun", screenerMode.ordinal());
        			values.put("alertvalue", "");
        			values.put("alert_tadate", 0);
        			values.put("period", 0);
        			values.put("type", alertType);
        			values.put("querydate", 0);	
        			
        			insertRow("action", values);	
    			} else {
    				if (cursor.moveToFirst()) {

						int oldType = cursor.getInt(2);
						cursor.close();
						
						ContentValues values = new ContentValues();
						
						// Moving from type 1 or 2 to 3 keeps the stored alertvalue and querydate.
						if((oldType == 1 || oldType == 2) && alertType == 3) {
	    					values.put("type", alertType);
	    					ScreenerDb.updateRows("action", values, where, whereArgs);
	    				} else if(oldType != alertType) {
	    					values.put("alertvalue", "");
		    				values.put("querydate", 0);
		    				values.put("type", alertType);
		        			updateRows("action", values, where, whereArgs);
	    				}
					}
    			}
    		}
    	}
    }
	
	/**
	 * Overwrites alertvalue and querydate of an existing row, keeping its type; the type is used
	 * only when a row is inserted.
	 */
	public static void saveAlert(String symbolID, String newAlertValue, ScreenerMode screenerMode, int curDate, int alertType) {
		
		ContentValues values;
		String where = "commodityid = ? and fun = " + screenerMode.ordinal();
		String[] whereArgs = new String[] {symbolID};
		
		Cursor cursor = queryRows("action", where, whereArgs, null);
		if(null != cursor) {
			int numRows = cursor.getCount();
			cursor.close();
			
			if(numRows == 0) {
				
				values = new ContentValues();
    			values.put("commodityid", symbolID);
    			values.put("fun", screenerMode.ordinal());
    			values.put("alertvalue", newAlertValue);
    			values.put("period", 0);
    			values.put("type", alertType);
    			values.put("querydate", curDate);	
    			
    			insertRow("action", values);
    		} else {
    			
    			values = new ContentValues();	
    			values.put("alertvalue", newAlertValue);
    			values.put("querydate", curDate);
    			updateRows("action", values, where, whereArgs);
    		}
		}
		
	}
	
	/**
	 * Returns the value now stored; with an empty newAlertValue it just returns the stored one
	 * without writing anything.
	 */
	public static String mergeAlertValue(String symbolID, String newAlertValue, ScreenerMode screenerMode, int curDate, int alertType) {
		
		String mergedAlertValue = "";
		ContentValues values;
		String where = "commodityid = ? and fun = " + screenerMode.ordinal();
		String[] whereArgs = new String[] {symbolID};
		Cursor cursor = queryRows("action", where, whereArgs, null);
		
		if(null != cursor) {

			if(cursor.getCount() == 0) {								
				cursor.close();
				// save new alert value
				
				values = new ContentValues();
				values.put("commodityid", symbolID);
    			values.put("fun", screenerMode.ordinal());
				values.put("alertvalue", newAlertValue);
				values.put("period", 0);
    			values.put("type", alertType);
				values.put("querydate", curDate);	
				
				insertRow("action", values);	
				
				mergedAlertValue = newAlertValue;
			} else {
				
				if(newAlertValue.length() == 0) {
					//return alert value stored in DB
					if(cursor.moveToFirst()) {
						
						String oldAlertValue = cursor.getString(3);
						mergedAlertValue = oldAlertValue;
					} else {
						mergedAlertValue = "";
					}
					
					cursor.close();
				} else {
					//extract old alert value from DB
					//merge the old alert value with newAlertValue
					//store merged value to DB

					if(cursor.moveToFirst()) {
						
						String oldAlertValue = cursor.getString(3);
						// An empty stored value is replaced outright by newAlertValue.
						if(oldAlertValue.length() > 0) {
							String[] newAlertValueArray = newAlertValue.split("&");
							for(int i = 0; i < newAlertValueArray.length; i++) {
								// Presence is a substring test, and each missing token is put in
								// front: old "a" and new "c&d" give "c&a" and then "d&c&a"; a
								// token already inside the old value, even as part of a longer
								// token, is skipped.
								if(oldAlertValue.indexOf(newAlertValueArray[i]) == -1) {
									// merge new into old
									oldAlertValue = newAlertValueArray[i] + "&" + oldAlertValue;
								}
							}
						} else {
							oldAlertValue = newAlertValue;
						}
						mergedAlertValue = oldAlertValue;
					}
					
					cursor.close();
					
					values = new ContentValues();	
					values.put("alertvalue", mergedAlertValue);
					values.put("type", alertType);
					values.put("querydate", curDate);
					updateRows("action", values, where, whereArgs);
					
					
				}
				

			}
		}
		
		return mergedAlertValue;

    }
	
    /**
     * Removes the symbol's action rows for every mode, since fun is not part of the filter.
     */
    public static void deleteAlertsFor(String symbolID) {
    	String where = "commodityid = ?";
    	deleteRows("action", where, new String[] {symbolID});
    }
    
    private static String escapeLikePrefix(String value) {
    	return value.replace("@", "@@").replace("%", "@%").replace("_", "@_");
    }
    
    
    // screener begin
    
    public static int getDivergenceValue(int id) {
    	
    	// Column 2 of the first row with this condition id, or 0 when there is no row or no
    	// cursor.
    	int value = 0;
    	
    	Cursor cursor = queryRows("divergence", "id =" + id, null);
		if(null != cursor) {
			if(cursor.getCount() > 0) {
				cursor.moveToFirst();
				value = cursor.getInt(2);
				cursor.close();
				return value;
			} else {
				cursor.close();
				return 0;
			}
		}
    	return 0;
    }
    
    /**
     * Column 3 (the stored total) of the first row with this id, logged on every call; 0 when
     * there is no row or no cursor.
     */
    public static int getDivergenceCount(int id) {
    	
    	int count = 0;
    	
    	Cursor cursor = queryRows("divergence", "id =" + id, null);
		if(null != cursor) {
			if(cursor.getCount() > 0) {
				cursor.moveToFirst();
				count = cursor.getInt(3);
				Log.e("Kai-應有資料count-"+id+":",String.valueOf(count));
				cursor.close();
				return count;
			} else {
				cursor.close();
				return 0;
			}
		}
    	return 0;
    }
    
    /**
     * Indexed 0 to 27, and each index is the id stored in "divergence" rows. Ids 0–4 pair a lower
     * low with a higher indicator value and 5–9 a higher high with a lower one, each tested on
     * three one-day-shifted windows. Ids 10–13 are moving-average crossings over the last three
     * day pairs, 14–15 are bias beyond +10 or -10, and 16–27 are support and resistance slope
     * bands over 30 and 60 windows, where if(...)then(...)else(...)end gives the absolute gap.
     */
    public static final String[] CONDITIONS = {
    	 
     	"" + 
        "(DUR30v0LOW < DUR30v1LOW and DUR30v0VOLUME > DUR30v1VOLUME and D0LAST > 0 and D1LAST > 0) " + 
        "or (DUR30_1v0LOW < DUR30_1v1LOW and DUR30_1v0VOLUME > DUR30_1v1VOLUME and D1LAST > 0 and D2LAST > 0) " + 
        "or (DUR30_2v0LOW < DUR30_2v1LOW and DUR30_2v0VOLUME > DUR30_2v1VOLUME and D2LAST > 0 and D3LAST > 0)",     // 量價收背離(多)(0)
    	
    	"" + 
        "(DUR30v0LOW < DUR30v1LOW and DUR30v0KD_K9 > DUR30v1KD_K9 and D0LAST > 0 and D1LAST > 0) " + 
        "or (DUR30_1v0LOW < DUR30_1v1LOW and DUR30_1v0KD_K9 > DUR30_1v1KD_K9 and D1LAST > 0 and D2LAST > 0) " + 
        "or (DUR30_2v0LOW < DUR30_2v1LOW and DUR30_2v0KD_K9 > DUR30_2v1KD_K9 and D2LAST > 0 and D3LAST > 0)",     // KD背離(多)(1)
        
    	"" + 
        "(DUR30v0LOW < DUR30v1LOW and DUR30v0RSI5 > DUR30v1RSI5 and D0LAST > 0 and D1LAST > 0) " + 
        "or (DUR30_1v0LOW < DUR30_1v1LOW and DUR30_1v0RSI5 > DUR30_1v1RSI5 and D1LAST > 0 and D2LAST > 0) " + 
        "or (DUR30_2v0LOW < DUR30_2v1LOW and DUR30_2v0RSI5 > DUR30_2v1RSI5 and D2LAST > 0 and D3LAST > 0)",     // RSI背離(多)(2)
    	
    	"" + 
        "(DUR30v0LOW < DUR30v1LOW and DUR30v0MACD9 > DUR30v1MACD9 and D0LAST > 0 and D1LAST > 0) " + 
        "or (DUR30_1v0LOW < DUR30_1v1LOW and DUR30_1v0MACD9 > DUR30_1v1MACD9 and D1LAST > 0 and D2LAST > 0) " + 
        "or (DUR30_2v0LOW < DUR30_2v1LOW and DUR30_2v0MACD9 > DUR30_2v1MACD9 and D2LAST > 0 and D3LAST > 0)",     // MACD背離(多)(3)
    	
    	"" + 
        "(DUR30v0LOW < DUR30v1LOW and DUR30v0OBV60 > DUR30v1OBV60 and D0LAST > 0 and D1LAST > 0) " + 
        "or (DUR30_1v0LOW < DUR30_1v1LOW and DUR30_1v0OBV60 > DUR30_1v1OBV60 and D1LAST > 0 and D2LAST > 0) " + 
        "or (DUR30_2v0LOW < DUR30_2v1LOW and DUR30_2v0OBV60 > DUR30_2v1OBV60 and D2LAST > 0 and D3LAST > 0)",     // OBV(LOG)60背離(多)(4)
    	

    	"" + 
        "(DUR30p0HIGH > DUR30p1HIGH and DUR30p0VOLUME < DUR30p1VOLUME and D0LAST > 0 and D1LAST > 0) " + 
        "or (DUR30_1p0HIGH > DUR30_1p1HIGH and DUR30_1p0VOLUME < DUR30_1p1VOLUME and D1LAST > 0 and D2LAST > 0) " + 
        "or (DUR30_2p0HIGH > DUR30_2p1HIGH and DUR30_2p0VOLUME < DUR30_2p1VOLUME and D2LAST > 0 and D3LAST > 0)",     // 量價收背離(空)(5)
    	
    	"" + 
        "(DUR30p0HIGH > DUR30p1HIGH and DUR30p0KD_K9 < DUR30p1KD_K9 and D0LAST > 0 and D1LAST > 0) " + 
        "or (DUR30_1p0HIGH > DUR30_1p1HIGH and DUR30_1p0KD_K9 < DUR30_1p1KD_K9 and D1LAST > 0 and D2LAST > 0) " + 
        "or (DUR30_2p0HIGH > DUR30_2p1HIGH and DUR30_2p0KD_K9 < DUR30_2p1KD_K9 and D2LAST > 0 and D3LAST > 0)",     // KD背離(空)(6) 
    	
    	"" + 
        "(DUR30p0HIGH > DUR30p1HIGH and DUR30p0RSI5 < DUR30p1RSI5 and D0LAST > 0 and D1LAST > 0) " + 
        "or (DUR30_1p0HIGH > DUR30_1p1HIGH and DUR30_1p0RSI5 < DUR30_1p1RSI5 and D1LAST > 0 and D2LAST > 0) " + 
        "or (DUR30_2p0HIGH > DUR30_2p1HIGH and DUR30_2p0RSI5 < DUR30_2p1RSI5 and D2LAST > 0 and D3LAST > 0)",     // RSI背離(空)(7)
    	
    	"" + 
        "(DUR30p0HIGH > DUR30p1HIGH and DUR30p0MACD9 < DUR30p1MACD9 and D0LAST > 0 and D1LAST > 0) " + 
        "or (DUR30_1p0HIGH > DUR30_1p1HIGH and DUR30_1p0MACD9 < DUR30_1p1MACD9 and D1LAST > 0 and D2LAST > 0) " + 
        "or (DUR30_2p0HIGH > DUR30_2p1HIGH and DUR30_2p0MACD9 < DUR30_2p1MACD9 and D2LAST > 0 and D3LAST > 0)",     // MACD背離(空)(8) 
    	
    	"" + 
        "(DUR30p0HIGH > DUR30p1HIGH and DUR30p0OBV60 < DUR30p1OBV60 and D0LAST > 0 and D1LAST > 0) " + 
        "or (DUR30_1p0HIGH > DUR30_1p1HIGH and DUR30_1p0OBV60 < DUR30_1p1OBV60 and D1LAST > 0 and D2LAST > 0) " + 
        "or (DUR30_2p0HIGH > DUR30_2p1HIGH and DUR30_2p0OBV60 < DUR30_2p1OBV60 and D2LAST > 0 and D3LAST > 0)",     // OBV(LOG)60背離(空)(9)
    	
    	"(D0PRC_MA5 > D0PRC_MA20 and D1PRC_MA5 < D1PRC_MA20) or (D1PRC_MA5 > D1PRC_MA20 and D2PRC_MA5 < D2PRC_MA20) or (D2PRC_MA5 > D2PRC_MA20 and D3PRC_MA5 < D3PRC_MA20)",     // 均線交會(多)(10)
    	
    	"(D0PRC_MA5 < D0PRC_MA20 and D1PRC_MA5 > D1PRC_MA20) or (D1PRC_MA5 < D1PRC_MA20 and D2PRC_MA5 > D2PRC_MA20) or (D2PRC_MA5 < D2PRC_MA20 and D3PRC_MA5 > D3PRC_MA20)",     // 均線交會(空)(11)
    	
    	"(D0PRC_MA20 > D0PRC_MA60 and D1PRC_MA20 < D1PRC_MA60) or (D1PRC_MA20 > D1PRC_MA60 and D2PRC_MA20 < D2PRC_MA60) or (D2PRC_MA20 > D2PRC_MA60 and D3PRC_MA20 < D3PRC_MA60)",     // 均線交會(多)(12)
    	
    	"(D0PRC_MA20 < D0PRC_MA60 and D1PRC_MA20 > D1PRC_MA60) or (D1PRC_MA20 < D1PRC_MA60 and D2PRC_MA20 > D2PRC_MA60) or (D2PRC_MA20 < D2PRC_MA60 and D3PRC_MA20 > D3PRC_MA60)",     // 均線交會(空)(13)
    	
    	"(D0BIAS20 > 10) or (D1BIAS20 > 10) or (D2BIAS20 > 10)",     // Bias(20) 乖離率 超買(14)    
    	
    	"(D0BIAS20 < -10) or (D1BIAS20 < -10) or (D2BIAS20 < -10)",     // Bias(20) 乖離率 超賣(15)
    	
    	"D0SPT_SLP30 > 10 and D0SPT_SLP30 < 30 and D0RST_SLP30 > 10 and D0RST_SLP30 < 30 " +
    	"and if(D0SPT_SLP30>D0RST_SLP30)then(D0SPT_SLP30-D0RST_SLP30)else(D0RST_SLP30-D0SPT_SLP30)end<7",   // 同步強勢趨勢區上衝(短)(16)
    	
    	"D0SPT_SLP30 > 30 and D0RST_SLP30  > 30 and if(D0SPT_SLP30 > D0RST_SLP30)then(D0SPT_SLP30 - D0RST_SLP30)else(D0RST_SLP30 - D0SPT_SLP30)end<7",    // 強勢(17)
    	
    	"D0RST_SLP30<7 and D0RST_SLP30>-7 and D0SPT_SLP30<7 and D0SPT_SLP30>-7 and D0VOLA_SPT30> 0.2",   // 高峰震盪(18)
    	
    	"D0RST_SLP30<7 and D0RST_SLP30>-7 and D0SPT_SLP30<7 and D0SPT_SLP30>-7 and D0VOLA_SPT30> 0 and D0VOLA_SPT30< 0.2",   // 高峰盤整(19)
    	
    	
    	"D0SPT_SLP30<-10 and D0SPT_SLP30>-30 and D0RST_SLP30<-10 and D0RST_SLP30>-30 " + 
    	"and if(D0SPT_SLP30>D0RST_SLP30)then(D0SPT_SLP30-D0RST_SLP30)else(D0RST_SLP30-D0SPT_SLP30)end<7",   // 同步殺尾(短)(20)
    	
    	"D0SPT_SLP30 < -30 and D0RST_SLP30 < -30 " + 
    	"and if(D0SPT_SLP30>D0RST_SLP30)then(D0SPT_SLP30-D0RST_SLP30)else(D0RST_SLP30-D0SPT_SLP30)end<7",   // 殺尾(21)
    	
    	
    	
    	"D0SPT_SLP60 > 10 and D0SPT_SLP60 < 30 and D0RST_SLP60 > 10 and D0RST_SLP60 < 30 " +
    	"and if(D0SPT_SLP60>D0RST_SLP60)then(D0SPT_SLP60-D0RST_SLP60)else(D0RST_SLP60-D0SPT_SLP60)end<7",   // 同步強勢趨勢區上衝(長)(22)
    	
    	"D0SPT_SLP60 > 30 and D0RST_SLP60  > 30 and if(D0SPT_SLP60 > D0RST_SLP60)then(D0SPT_SLP60 - D0RST_SLP60)else(D0RST_SLP60 - D0SPT_SLP60)end<7",    // 強勢(23)
    	
    	"D0RST_SLP60<7 and D0RST_SLP60>-7 and D0SPT_SLP60<7 and D0SPT_SLP60>-7 and D0VOLA_SPT60> 0.2",   // 高峰震盪(24)
    	
    	"D0RST_SLP60<7 and D0RST_SLP60>-7 and D0SPT_SLP60<7 and D0SPT_SLP60>-7 and D0VOLA_SPT60> 0 and D0VOLA_SPT60< 0.2",   // 高峰盤整(25)
    	
    	
    	"D0SPT_SLP60<-10 and D0SPT_SLP60>-30 and D0RST_SLP60<-10 and D0RST_SLP60>-30 " + 
    	"and if(D0SPT_SLP60>D0RST_SLP60)then(D0SPT_SLP60-D0RST_SLP60)else(D0RST_SLP60-D0SPT_SLP60)end<7",   // 同步殺尾(長)(26)
    	
    	"D0SPT_SLP60 < -30 and D0RST_SLP60 < -30 " + 
    	"and if(D0SPT_SLP60>D0RST_SLP60)then(D0SPT_SLP60-D0RST_SLP60)else(D0RST_SLP60-D0SPT_SLP60)end<7"   // 殺尾(27)
    	
    };
    
    /**
     * Checks each condition id in order and returns the first one whose row count does not equal
     * the stored total; 999 means every id matched.
     */
    public static int findFirstMismatchIndex() {
    	Cursor cursor;
    	for (int i=0;i<CONDITIONS.length;i++) {
    		cursor=queryRows("divergence", "id =" + i, null); 
    		Log.e("Kai-現有資料count-"+i+":",String.valueOf(cursor.getCount()));
    		if(null != cursor) {
    			// A stored total of 0 with exactly one row is accepted as matching.
    			if((getDivergenceCount(i)==0)&&(cursor.getCount()==1)) {
    				cursor.close();
    			 }else {   					
    				 if(cursor.getCount()==getDivergenceCount(i)) {
    					 cursor.close();
    				 }else {
    				 cursor.close();
    				 return i;
    				 }
    				
    			}
    			
    			}
    		}  	
    	return 999;//代表沒有落差
    }

    /**
     * Adds one hit row per call; nothing prevents duplicate rows for the same id and symbol.
     */
    public static void saveDivergence(int id, String symbolId, int group, int totalCount) {
    	
    	ContentValues values = new ContentValues();
    	values.put("id", id);
		values.put("symbolid", symbolId);
		values.put("alert_update", group);
		values.put("totalcount", totalCount);
		insertRow("divergence", values);
    }
    
    public static void deleteDivergence(int id) {
    	deleteRows("divergence", "id =" + id);
    }
    
    /**
     * Locks the list while reading it, returns null for an empty list, and maps each id to six
     * flags for groups 0–5, for example "1:0:0:1:0:0:" with a trailing colon.
     */
    public static HashMap buildAlertStatusMap(List symbolIdList) {
    	
    	synchronized (symbolIdList) {
    		
    	if(symbolIdList.size() == 0)
    		return null;
    	
    	HashMap map = new HashMap();
		
		for(int i = 0; i < symbolIdList.size(); i++) {
			
			// Rebuilt for every symbol; a later duplicate id overwrites the earlier entry with the
			// same result.
			String finalResult = "";
			
			for(int k = 0; k < 6; k++) {
				if(hasDivergenceInGroup((String)symbolIdList.get(i), k)) {
					finalResult = finalResult + "1:";
				} else {
					finalResult = finalResult + "0:";
				}
			}	
			
			map.put((String)symbolIdList.get(i), finalResult);
		}
		
		return map;
    }
	}
    
    /**
     * Groups 0–5 cover the same ids as groupIdFilter, but 6–17 each select the single id 16–27,
     * whereas groupIdFilter bundles four ids into 6 and 7; any other group number adds no id
     * filter, so any hit for the symbol counts.
     */
    public static boolean hasDivergenceInGroup(String symbolId, int group) {
    	
    	String[] idArray = symbolId.split(":");
		boolean hasDivergence = false;
    	
		String where = "symbolid like ? escape'@'";
		// Matches stored ids that start with the part of symbolId before its first ':' followed by
		// a colon: "AB_1:X" gives the pattern "AB@_1@:%".
		String[] whereArgs = new String[] {escapeLikePrefix(idArray[0]) + "@:%"};
		switch(group) {
    	case 0:
    		where = where + " and id IN (0,1,2,3,4)";
    		break;
    	case 1:
    		where = where + " and id IN (5,6,7,8,9)";
    		break;
    	case 2:
    		where = where + " and id IN (10,12)";
    		break;
    	case 3:
    		where = where + " and id IN (11,13)";
    		break;
    	case 4:
    		where = where + " and id IN (14)";
    		break;
    	case 5:
    		where = where + " and id IN (15)";
    		break;
    	case 6:
    		where = where + " and id IN (16)";
    		break;
    	case 7:
    		where = where + " and id IN (17)";
    		break;
    	case 8:
    		where = where + " and id IN (18)";
    		break;
    	case 9:
    		where = where + " and id IN (19)";
    		break;
    	case 10:
    		where = where + " and id IN (20)";
    		break;
    	case 11:
    		where = where + " and id IN (21)";
    		break;
    	case 12:
    		where = where + " and id IN (22)";
    		break;
    	case 13:
    		where = where + " and id IN (23)";
    		break;
    	case 14:
    		where = where + " and id IN (24)";
    		break;
    	case 15:
    		where = where + " and id IN (25)";
    		break;
    	case 16:
    		where = where + " and id IN (26)";
    		break;
    	case 17:
    		where = where + " and id IN (27)";
    		break;
    	default:
    		break;
    	}
    	
		Cursor cursor = queryRows("divergence", where, whereArgs, null);
		if(null != cursor) {
			if(cursor.getCount() > 0) {
				hasDivergence = true;
				cursor.close();
			} else {
				cursor.close();
			}
		}

    	return hasDivergence;
    }
    
    /**
     * Returns column 0 (the condition id) of every matching row, or null when none match; its
     * group numbers follow groupIdFilter.
     */
    public static int[] getDivergenceIds(String symbolId, int group) {
    	
    	int[] ids = null;
    	
    	String[] idArray = symbolId.split(":");
		String where = "symbolid like ? escape'@'";
		String[] whereArgs = new String[] {escapeLikePrefix(idArray[0]) + "@:%"};
		switch(group) {
    	case 0:
    		where = where + " and id IN (0,1,2,3,4)";
    		break;
    	case 1:
    		where = where + " and id IN (5,6,7,8,9)";
    		break;
    	case 2:
    		where = where + " and id IN (10,12)";
    		break;
    	case 3:
    		where = where + " and id IN (11,13)";
    		break;
    	case 4:
    		where = where + " and id IN (14)";
    		break;
    	case 5:
    		where = where + " and id IN (15)";
    		break;
    	case 6:
    		where = where + " and id IN (16,17,22,23)";
    		break;
    	case 7:
    		where = where + " and id IN (20,21,26,27)";
    		break;
    	default:
    		break;
    	}
    	
		Cursor cursor = queryRows("divergence", where, whereArgs, null);
		ids = new int[cursor.getCount()];
		if(null != cursor) {
			if(cursor.getCount() > 0) {
				cursor.moveToFirst();
				for(int i = 0; i < cursor.getCount(); i++) {
					ids[i] = cursor.getInt(0);
					cursor.moveToNext();
				}
				cursor.close();
				return ids;
			} else {
				cursor.close();
			}
		}
		
    	return null;
    }
    
    /**
     * Only the first two entries of groups are used. With one group it returns that group's ids if
     * there are any; with two it returns the first group's ids followed by the second's, for
     * example {1,3} and {10} give {1,3,10}.
     */
    public static int[] getDivergenceIdsForDates(String symbolId, List groups) {
    	
    	int[] ids = null;
    	
    	String[] idArray = symbolId.split(":");
    	int groupA = (Integer)groups.get(0);
		String whereA = "symbolid like ? escape'@'";
		String whereB = "symbolid like ? escape'@'";
		String[] likeArgs = new String[] {escapeLikePrefix(idArray[0]) + "@:%"};
		
		
		whereA = whereA + groupIdFilter(groupA);
    	
		Cursor cursor = queryRows("divergence", whereA, likeArgs, null);
		ids = new int[cursor.getCount()];
		if(null != cursor) {
			if(cursor.getCount() > 0) {
				cursor.moveToFirst();
				for(int i = 0; i < cursor.getCount(); i++) {
					ids[i] = cursor.getInt(0);
					cursor.moveToNext();
				}
				cursor.close();
				
				// ids is returned here if there is only one condition (one item in the list)
				if(groups.size() == 1) {
					return ids;
				}
			}
			cursor.close();
		}
		
		int[] idsB = null;
		int[] returnArray = null;
		
		// A single group with no hits falls through to here and returns null.
		if(groups.size() > 1) {
		
	    	int groupB = (Integer)groups.get(1);
			
			
			whereB = whereB + groupIdFilter(groupB);
			
			cursor = queryRows("divergence", whereB, likeArgs, null);
			idsB = new int[cursor.getCount()];
			if(null != cursor) {
				if(cursor.getCount() > 0) {
					cursor.moveToFirst();
					for(int i = 0; i < cursor.getCount(); i++) {
						idsB[i] = cursor.getInt(0);
						cursor.moveToNext();
					}
					cursor.close();
				}
				cursor.close();
			}
			
	    	// The first group's ids fill the front of the array and the second group's ids fill
	    	// the rest, in cursor order.
	    	returnArray = new int[ids.length + idsB.length];
	    	
	    	for(int i = 0; i < returnArray.length; i++) {
	    		if(i < ids.length)
	    			returnArray[i] = ids[i];
	    		else
	    			returnArray[i] = idsB[i - ids.length];
	    	}
		}
    	
		return returnArray;
    }
    
    /**
     * Returns an " and id IN (...)" clause to append to a WHERE string; an unknown group gives ""
     * so no id filter is added.
     */
    public static String groupIdFilter(int group) {
    	String filterString = "";
    	
    	switch(group) {
    	case 0:
    		filterString = " and id IN (0,1,2,3,4)";
    		break;
    	case 1:
    		filterString = " and id IN (5,6,7,8,9)";
    		break;
    	case 2:
    		filterString = " and id IN (10,12)";
    		break;
    	case 3:
    		filterString = " and id IN (11,13)";
    		break;
    	case 4:
    		filterString = " and id IN (14)";
    		break;
    	case 5:
    		filterString = " and id IN (15)";
    		break;
    	case 6:
    		filterString = " and id IN (16,17,22,23)";
    		break;
    	case 7:
    		filterString = " and id IN (20,21,26,27)";
    		break;
    	default:
    		break;
    	}
    	
    	return filterString;
    }
    
    // screener end

}
