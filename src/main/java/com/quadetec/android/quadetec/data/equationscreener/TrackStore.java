package com.quadetec.android.quadetec.data.equationscreener;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.quadetec.android.quadetec.data.cache.Period;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores tracked commodity rows in the track table, keyed by sn, type, datetype, the Commodity
 * code and a time string. insertTrack rejects exact duplicates and keeps at most 10 rows per
 * commodity. The list methods read rows by column index and filter type and datetype in Java.
 * updatePrices writes Last, high and low from maps shaped like TrackFetcher's parsed results, and
 * buildSummaries counts rows for datetypes 0 to 2. Every database method needs an open database,
 * and after close() the store stays unusable until open() is called.
 */
public class TrackStore {
	TrackDatabase database;
	/**
	 * A static Period holder that is read and written only through getInstance and setInstance;
	 * nothing else in this class uses it.
	 */
	static Period instance = null;

	public TrackStore(Context context) {
		if (database == null)
			database = new TrackDatabase(context);
	}
	/**
	 * open() recreates the database after close(), and does nothing while one is already open.
	 */
	public void open(Context context) {
		if (database == null)
			database = new TrackDatabase(context);
	}
	
	
	public void close() {
		if (database != null) {
			database.close();
			database = null;
		}
	}
	public static  Period getInstance() {
		return instance;
	}
	
	public static void setInstance(Period p) {
		instance = p;
	}
	
	/**
	 * Returns true once both checks pass and an insert is attempted; insertRow swallows SQL
	 * failures, so true does not prove a row was written.
	 */
	public boolean insertTrack(String code, float costPrice, String date, int sn, int type, int datetype, int session) {
		boolean ret = false;
		
		// sn, type and datetype are written into the SQL as literals, while code and then date are
		// bound to the two ? marks in that order.
		String s = "?" + " = " + "Commodity" + " and " + sn + " = " + "sn" + " and " + 
				type + " = " + "type" + " and " + datetype + " = " + "datetype" + " and " + "?" +
				" = " + "time";
		
		Cursor cursor = queryTrack(s, new String[] { String.valueOf(code), String.valueOf(date) });
		int iCnt = cursor.getCount();
		cursor.close();
		if (0 == iCnt) {
			s = "?" + " = " + "Commodity" + " and " + sn + " = " + "sn" + " and " + 
					type + " = " + "type" + " and " + datetype + " = " + "datetype";
			cursor = queryTrack(s, new String[] { String.valueOf(code) });
			int iList = cursor.getCount();
			cursor.close();
			
			// The cap counts this commodity's rows for the same sn, type and datetype over all
			// dates; with 10 dates already tracked, an eleventh is refused.
			if (iList < 10) {

				ContentValues values = new ContentValues();
				values.put("sn", sn);
				values.put("type", type);
				values.put("datetype", datetype);
				values.put("time", date);
				values.put("Commodity", code);
				values.put("Cost", costPrice);
				// Last, high and low start at 0, so listTrackDetails reports winprofit 0 until
				// updatePrices writes prices.
				values.put("Last", 0);
				values.put("high", 0);
				values.put("low", 0);
				values.put("session", session);
                
				database.insertRow("track", values);
				ret = true;
			}
		}
		
		return ret;
	}
	
	public void deleteTrack(String code, int sn, int type, int datetype, String date) {
		String s = "(" + "?" + " = " + "Commodity" + " and " + sn + " = " + "sn" + " and " + 
				type + " = " + "type" + " and " + datetype + " = " + "datetype" + " and " + "?" +
				" = " + "time" + ")" ;
		// Only the row matching all five keys is removed; when nothing matches, nothing changes.
		database.helper.getWritableDatabase().delete("track", s,
				new String[] { String.valueOf(code), String.valueOf(date) });
	}
	
	private Cursor queryTrack(String where, String[] args) {
		return database.helper.getReadableDatabase().query("track", null, where, args, null, null, "Commodity");
	}
	
	public void deleteTracks(int sn, int type) {
		// This removes rows of every datetype for the given sn and type.
		String s = "(" + "sn" + " = " + sn + " and " + "type" + " = " + type+ ")";
		database.deleteRows("track", s);
	}
	
	public int countTracks(int sn, int type, int datetype) {
		// Counts rows whose datetype differs from the argument; with datetypes 0, 1, 1, 2 and
		// datetype 1, the result is 2.
		String str = "sn" + " = " + sn + " and " + "type" + " = " + type + " and " + "datetype" + " != " + datetype;
		Cursor cursor = database.queryRows("track", str);
		
		int cnt = cursor.getCount();
		cursor.close();
		
		return cnt;
	}

	/**
	 * Clears and refills the caller's list; a null list is returned as is, with no query run.
	 */
	public List loadTracks(int sn, int type,int datetype, List list) {
		
		if (list != null) {
			String str = "sn" + " = " + sn;
			Cursor cursor = database.queryRows("track", str);

			list.clear();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				
				// Index 2 is type and index 3 is datetype, following the column order in
				// TrackDbHelper; "Id" below actually holds the Commodity column, at index 5.
				if ((cursor.getInt(2) == type) && (cursor.getInt(3) == datetype)){
					
					Map<String, String> map = new HashMap<String, String>();
					map.put("Id", cursor.getString(5));
					map.put("time", cursor.getString(4));

					list.add(map);
				}
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}
	
	/**
	 * The "commodity" and "date" keys are the ones TrackFetcher.buildRequestXml reads, so this
	 * list can be passed straight to fetch.
	 */
	public List listTrackSummaries(int sn, int type, int datetype) {
		
		String str = "sn" + " = " + sn;
		Cursor cursor = database.queryRows("track", str);
		List list = new ArrayList();

		list.clear();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			if(cursor.getInt(2) == type && cursor.getInt(3) == datetype) {
				Map<String, String> map = new HashMap<String, String>();
				
				map.put("commodity", cursor.getString(5));
				map.put("date", cursor.getString(4));
				
				list.add(map);
			}
			
			cursor.moveToNext();
		}
		
		cursor.close();
		return list;
	}
	
	public List listTrackDetails(int sn, int type, int datetype) {
		
		String str = "sn" + " = " + sn;
		Cursor cursor = database.queryRows("track", str);
		List list = new ArrayList();

		list.clear();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			if(cursor.getInt(2) == type && cursor.getInt(3) == datetype) {
				Map<String, String> map = new HashMap<String, String>();
				/*
				0    1     2      3         4      5         6        7        8     9
				ID	sn	type	datetype	time	Commodity	Cost	Last	high	low
				*/
				String str2 = cursor.getString(5);
				// ident_code is the text after the returned prefix and one separator character; if
				// the prefix for "AAA:BBB" is "AAA", ident_code is "BBB".
				String symbol = com.quadetec.android.quadetec.data.format.AppUtil.removeLastSegment(str2);
				map.put("ident_code",str2.substring(symbol.length() + 1));
				map.put("symbol", symbol);
				map.put("track_date", cursor.getString(4));
				map.put("start_close", cursor.getString(6));
				map.put("high", cursor.getString(8));	
				map.put("low", cursor.getString(9));		
				map.put("current", cursor.getString(7));
				// The same winprofit rule as TrackFetcher.parseResponse is used, so both sources
				// give maps of the same shape; cost 20 and last 25 give 0.25.
				float fLast = Float.valueOf(map.get("current"));
				float fCost = Float.valueOf(map.get("start_close"));
				
				String winprofit = "";
				if (fLast <= 0 || fCost <= 0) {
					winprofit = String.valueOf(0.0F);
				} else {
					winprofit = String.valueOf((fLast - fCost) / fCost);
				}
				map.put("winprofit", winprofit);
				map.put("session", String.valueOf(cursor.getInt(10)));
				
				list.add(map);
			}
			cursor.moveToNext();			
		}
		
		cursor.close();
		return list;
	}
	
	/**
	 * Each map needs symbol, ident_code, track_date, current, high and low, as parseResponse
	 * produces; rows with no matching map are left unchanged.
	 */
	public void updatePrices(int sn, int type, int datetype,List list) {
		for (int i = 0; i < list.size(); i++) {
			HashMap m = (HashMap) list.get(i);
			
			String str = "(Commodity = " + "?" +
					" and " + "sn" + " = " + sn + " and " + "type" + " = " + type + " and " + "datetype" + " = " + datetype +
					" and " + "time" + " = " + "?" + ")";
			// The stored Commodity key is rebuilt as symbol + ":" + ident_code to match how
			// insertTrack stored it.
			String[] args = new String[] {
					(String)m.get("symbol")+":"+(String)m.get("ident_code"),
					String.valueOf((String)m.get("track_date")) };
			
			ContentValues values = new ContentValues();
			// The prices arrive as text and are stored through SQLite column affinity.
			values.put("Last", (String)m.get("current"));
			values.put("high", (String)m.get("high"));
			values.put("low", (String)m.get("low"));
			database.helper.getWritableDatabase().update("track", values, str, args);
		}

	}

	/**
	 * Runs three count queries for each sn, one per datetype 0, 1 and 2; for items {5, 120}, this
	 * gives two summaries with under100 set to true and false.
	 */
	public List buildSummaries(int[] items, int type) {
		List result = new ArrayList();

		for (int i = 0; i < items.length; i++) {
			int counts[] = new int[3];
			TrackSummary item = new TrackSummary(this);
			int sn = items[i];
			for (int k = 0; k < counts.length; k++) {
				String where = "( sn = " + sn + " AND type = " + type + " AND datetype = " + k + ")";
				Cursor cursor = database.queryRows("track", where);
				counts[k] = cursor.getCount();
				cursor.close();
			}
			item.setSn(sn);
			item.setUnder100(sn < 100);
			item.setTypeCounts(counts);
			result.add(item);
		}
		return result;
	}
}
