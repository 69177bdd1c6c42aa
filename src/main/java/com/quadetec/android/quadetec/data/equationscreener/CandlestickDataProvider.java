/*
 * Stores and reads candlestick screener data in one SQLite database with five tables: Candlestick,
 * CandlestickItem, CandlestickResult, Candlesticksearch and CandlestickSetting. Reads return
 * Cursors ordered by ID, and the caller must close them. Most writes open the writable database
 * and run one UPDATE or DELETE. Bulk inserts go through beginTransaction, insertRow and
 * commitTransaction. These share the db field and must be called in that order. saveResults and
 * saveSearch build replace and insert-or-update steps from these pieces.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class CandlestickDataProvider{

	//Candlestick Database
	private static CandlestickDatabaseHelper dbHelper=null;
	
	/**
	 * Set only by beginTransaction and then used by insertRow and commitTransaction. It stays null
	 * until beginTransaction has run once.
	 */
	SQLiteDatabase db;
	
	public CandlestickDataProvider(Context context) {
		dbHelper=new CandlestickDatabaseHelper(context, "CandlestickDataProvider.db");
	}
	/**
	 * Opens the writable database and starts a transaction on it. The following insertRow calls
	 * write inside it, and commitTransaction ends it.
	 */
	public void beginTransaction() {
		db = dbHelper.getWritableDatabase();
		db.beginTransaction();
	} // end beginTransaction()
	public void insertRow(String tableName, ContentValues values) {
		try {
			// A failed insert is printed and skipped. A loop of inserts therefore carries on, and
			// the transaction is still committed with the rows that did succeed.
			db.insertOrThrow(tableName, null, values);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	public void commitTransaction() {
		// Marking success before endTransaction is what makes the inserts permanent;
		// endTransaction alone would roll them back.
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	public void deleteRows(String tablename, String where_statement) {
		SQLiteDatabase db_delete = dbHelper.getWritableDatabase();
		// The where text is used as written, with no bound arguments. A null where deletes every
		// row, and clearTable relies on that.
		db_delete.delete(tablename, where_statement, null);
	} // end deleteRows()
	public void clearTable(String tableName) {
		SQLiteDatabase db_delete = dbHelper.getWritableDatabase();
		db_delete.delete(tableName, null, null);
	} // end clearTable()
	public void close() {
		dbHelper.close();
	}

	public Cursor getResults(int Csn){
		SQLiteDatabase db_query = dbHelper.getReadableDatabase(); // To get instance of our database for reading
		// Returns all columns of the rows for this Csn in ID order. The caller owns the Cursor and
		// must close it.
		Cursor result = db_query.query("CandlestickResult", null, "Csn = "+Csn, null, null, null, "ID");
		return result;
	}
	public Cursor getCandlestick(int Csn){
		SQLiteDatabase db_query = dbHelper.getReadableDatabase(); // To get instance of our database for reading
		Cursor result = db_query.query("Candlestick", null, "Csn = "+Csn, null, null, null, "ID");
		return result;
	}
	public Cursor queryTable(String table_name, String where_statement) {
		SQLiteDatabase db_query = dbHelper.getReadableDatabase(); // To get instance of our database for reading
		// A null where_statement returns every row. The table must have an ID column, because the
		// sort order is fixed to it.
		Cursor result = db_query.query(table_name, null, where_statement, null, null,
				null, "ID");
		return result;
	}
	public Cursor getItems(int Csn){
		SQLiteDatabase db_query = dbHelper.getReadableDatabase(); // To get instance of our database for reading
		Cursor result = db_query.query("CandlestickItem", null, "Csn = "+Csn, null, null, null, "ID");
		
		return result;
	}
	
	public void deleteItem(int Csn,int t){
		SQLiteDatabase db_delete = dbHelper.getWritableDatabase();
		// Removes only the bars of one type for this Csn and leaves its other types in place.
		String where = "Csn =  "+Csn+" and type = "+t;
		db_delete.delete("CandlestickItem", where, null);
	}
	public void clearItems(){
		SQLiteDatabase db_delete = dbHelper.getWritableDatabase();		
		db_delete.delete("CandlestickItem", null, null);
	}
	
	public void setCandlestickName(int Csn,String name){
		SQLiteDatabase db_query = dbHelper.getWritableDatabase();
		String sql=" update Candlestick set CNAME = ? WHERE Csn = ?";
		db_query.execSQL(sql,new String[] {name,Csn+""});
	}
	public void setUpdown(int Csn,float [] escalateRate){
		SQLiteDatabase db_query = dbHelper.getWritableDatabase();
		
		String sql=" update Candlestick set D_updown = ? ,W_updown = ? ,M_updown = ?  WHERE Csn = ?";
		// escalateRate needs at least three entries: index 0 goes to D_updown, 1 to W_updown and 2
		// to M_updown. Each is bound as its string form, so 5.0f becomes "5.0".
		db_query.execSQL(sql, new String[] { escalateRate[0]+"",escalateRate[1]+"",escalateRate[2]+"",Csn+"" });
	}

	
	public void setUpdownAll(float [] escalateRate){
		SQLiteDatabase db_query = dbHelper.getWritableDatabase();
		
		// Uses the same mapping as setUpdown but has no WHERE, so every Candlestick row gets the
		// same three values.
		String sql=" update Candlestick set D_updown= ? ,W_updown= ? ,M_updown= ? ";
		db_query.execSQL(sql, new String[] { escalateRate[0]+"",escalateRate[1]+"",escalateRate[2]+"" });
	}
	
		public void updateSettings(int Csn,int type,int vlist[]){
			SQLiteDatabase db_query = dbHelper.getWritableDatabase();			
			// vlist is read in the order top, body, redBlack, bottom, updown, so it needs five
			// entries. Only the rows matching both Csn and type change.
			String sql=" update CandlestickSetting set setting_top = ? ,setting_body = ? ,setting_redBlack = ? ,setting_bottom = ? ,setting_updown = ?  WHERE ( Csn = ? and type = ? )";
			db_query.execSQL(sql, new String[] { vlist[0]+"",vlist[1]+"",vlist[2]+"",vlist[3]+"",vlist[4]+"",Csn+"",type+""});
		}
		
		public void updateSettingsAll(int vlist[]){
			SQLiteDatabase db_query = dbHelper.getWritableDatabase();			
			String sql=" update CandlestickSetting set setting_top = ? ,setting_body = ? ,setting_redBlack = ? ,setting_bottom = ? ,setting_updown = ? ";
			db_query.execSQL(sql, new String[] { vlist[0]+"",vlist[1]+"",vlist[2]+"",vlist[3]+"",vlist[4]+""});
		}
	
	public void setSettingValue(int Csn,int type,int valueType,int value){
		ContentValues cv = new ContentValues();
		// valueType picks one column: 0 is top, 1 body, 2 redBlack, 3 bottom and 4 updown. For
		// example, valueType 3 with value 7 sets setting_bottom to 7 for the matching Csn and
		// type.
		switch(valueType){
		case 0:
			cv.put("setting_top", value);
			break;
		case 1:
			cv.put("setting_body", value);
			break;			
		case 2:
			cv.put("setting_redBlack", value);
			break;
		case 3:
			cv.put("setting_bottom", value);
			break;
		case 4:
			cv.put("setting_updown", value);
			break;				
		}
		SQLiteDatabase db_delete = dbHelper.getWritableDatabase();
		String where = "Csn = "+Csn + " and type = " + type;	
		db_delete.update("CandlestickSetting", cv, where, null);
	}
	
	public void saveResults(int Csn,int Ctype,int Csessiontype,List<eq_paser.resultitem> results){
		
		// Replaces the result set of one Csn, Ctype and Csessiontype. The old rows are deleted
		// first, then the new list is inserted in one transaction with advtype set to 0.
		String where="Csn =  "+Csn+" and Ctype = "+Ctype+" and Csessiontype = "+Csessiontype; 
		SQLiteDatabase db_delete = dbHelper.getWritableDatabase();
		db_delete.delete("CandlestickResult", where, null);

		// An empty list still opens and commits a transaction, which leaves the set empty after
		// the delete.
		beginTransaction();
		for(int i=0;i<results.size();i++){
			eq_paser.resultitem result=results.get(i);
			
			ContentValues cv = new ContentValues();

			cv.put("Csn", Csn);
			cv.put("Ccommodity", result.getSymbol());
			cv.put("Ccost",result.getCost());
			cv.put("Ctype", Ctype);
			cv.put("Csessiontype", Csessiontype);
			cv.put("advtype", 0);	
			cv.put("data_session", result.getDataSession());					
			insertRow("CandlestickResult",cv);
		}
		commitTransaction();
	}
	
	public void saveSearch(int Csn,int search_date,int search_sessiontype,String search_TIME,int search_TOLTTALCOUNT,int search_data_date){
		// Csn, search_date and search_sessiontype together pick the search record. The row count
		// below decides between updating it and inserting a new one.
		String where="Csn =  "+Csn+" and search_date = "+search_date+" and search_sessiontype = "+search_sessiontype; 
		
		Cursor element = queryTable("Candlesticksearch", where);									
		boolean exist=(element.getCount()>0); 
		element.close();	
		
		if(exist){
			SQLiteDatabase db_query = dbHelper.getWritableDatabase();
			// Each field is written by its own statement on every matching row. search_advtype is
			// set back to 0, the same value a new row gets.
			db_query.execSQL(" update Candlesticksearch set search_TIME = ? WHERE "+where, new Object[] { search_TIME });
			db_query.execSQL(" update Candlesticksearch set search_TOLTTALCOUNT = "+ search_TOLTTALCOUNT +" WHERE "+where);
			db_query.execSQL(" update Candlesticksearch set search_data_date = "+ search_data_date +" WHERE "+where);	
			db_query.execSQL(" update Candlesticksearch set search_advtype = "+ 0 +" WHERE "+where);
		}else{
			
			// Even a single insert goes through the transaction helpers, because insertRow needs
			// the db field that beginTransaction sets.
			beginTransaction();						
					
			ContentValues cv = new ContentValues();				
			cv.put("Csn", Csn);
			cv.put("search_date",search_date);
			cv.put("search_sessiontype",search_sessiontype);
			cv.put("search_TIME", search_TIME);
			cv.put("search_TOLTTALCOUNT", search_TOLTTALCOUNT);
			cv.put("search_data_date", search_data_date);
			cv.put("search_advtype", 0);					
						

			insertRow("Candlesticksearch", cv);
			commitTransaction();
		}
	}
	public void setTrendline(int Csn,int trendline){
		SQLiteDatabase db_query = dbHelper.getWritableDatabase();
		String sql=" update Candlestick set setting_trendline = ? WHERE Csn = ?";
		db_query.execSQL(sql, new String[] { trendline+"" ,Csn+"" });
	}
	public void resetTrendlines(){
		SQLiteDatabase db_query = dbHelper.getWritableDatabase();
		String sql=" update Candlestick set setting_trendline = ?";
		// Writes to every row the same -1 that the schema upgrade gives setting_trendline.
		db_query.execSQL(sql, new String[] {"-1"});
	}
	
	public void setTrend(int Csn,int type,int up){
		// type 0 writes Up_trend, 1 writes Down_trend and 2 writes Flat_trend. Any other type
		// changes nothing.
		if(type==0){
			SQLiteDatabase db_query = dbHelper.getWritableDatabase();
			String sql=" update Candlestick set Up_trend = ? WHERE Csn = ?";
			db_query.execSQL(sql, new String[] { up+"" ,Csn+"" });
		}else if(type==1){
			SQLiteDatabase db_query = dbHelper.getWritableDatabase();
			String sql=" update Candlestick set Down_trend = ? WHERE Csn = ?";
			db_query.execSQL(sql, new String[] { up+"" ,Csn+"" });
		}else if(type==2){
			SQLiteDatabase db_query = dbHelper.getWritableDatabase();
			String sql=" update Candlestick set Flat_trend = ? WHERE Csn = ?";
			db_query.execSQL(sql, new String[] { up+"" ,Csn+"" });
		}
	}
	
	public void setTrendByType(int type,int up){
		// Uses the same column choice as setTrend but applies it to every Candlestick row.
		if(type==0){
			SQLiteDatabase db_query = dbHelper.getWritableDatabase();
			String sql=" update Candlestick set Up_trend = ?";
			db_query.execSQL(sql, new String[] { up+""});
		}else if(type==1){
			SQLiteDatabase db_query = dbHelper.getWritableDatabase();
			String sql=" update Candlestick set Down_trend = ?";
			db_query.execSQL(sql, new String[] { up+"" });
		}else if(type==2){
			SQLiteDatabase db_query = dbHelper.getWritableDatabase();
			String sql=" update Candlestick set Flat_trend = ?";
			db_query.execSQL(sql, new String[] { up+"" });
		}
	}
	
	public void setMessage(int Csn,String msg){
		SQLiteDatabase db_query = dbHelper.getWritableDatabase();
		// msg is bound as an argument, so any text is stored as given, while Csn is joined into
		// the SQL text.
		String sql=" update Candlestick set Msg = ? WHERE Csn = "+Csn;
		db_query.execSQL(sql, new Object[] { msg });
	}
	
	public void setFlatTrendPeriod(int Csn,int type,int up){
		// type 0 sets the day column, 1 the week column and 2 the month column, whose schema
		// defaults are 3, 5 and 10. Other types change nothing.
		if(type==0){
			SQLiteDatabase db_query = dbHelper.getWritableDatabase();
			String sql=" update Candlestick set Flat_trend_day = ? WHERE Csn = ?";
			db_query.execSQL(sql, new String[] { up+"" ,Csn+"" });
		}else if(type==1){
			SQLiteDatabase db_query = dbHelper.getWritableDatabase();
			String sql=" update Candlestick set Flat_trend_week = ? WHERE Csn = ?";
			db_query.execSQL(sql, new String[] { up+"" ,Csn+"" });
		}else if(type==2){
			SQLiteDatabase db_query = dbHelper.getWritableDatabase();
			String sql=" update Candlestick set Flat_trend_month = ? WHERE Csn = ?";
			db_query.execSQL(sql, new String[] { up+"" ,Csn+"" });
		}
	}
	
}
