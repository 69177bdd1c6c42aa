/*
 * Wraps the kline.db helper. query2 reads a table ordered by ID, saveResults replaces one set of
 * KLINEDATAS rows, and saveSearchRecord updates or inserts the KLINESearch row for a ksn, date and
 * session. Inserts go through beginTransaction, insertRow and commitTransaction, which share the
 * db field and must run in that order.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class KlineDatabase {
	
	SQLiteDatabase db;
	/**
	 * Static, so each new KlineDatabase replaces the helper used by every instance.
	 */
	private static KlineDbHelper helper=null;
	
	public KlineDatabase(Context thecontext) {
		
		helper = new KlineDbHelper(thecontext,"kline.db");		
	}
	
	
	/**
	 * condition is a raw WHERE clause with no bound arguments, and rows come back ordered by ID.
	 */
	public Cursor query2(String fromtable,String condition){
	    return helper.getReadableDatabase().query(fromtable, null, condition, null, null, null, "ID");
	}  
	
	public void beginTransaction(){
		db = helper.getWritableDatabase();
		db.beginTransaction();
	}
  
	/**
	 * beginTransaction must run first so that db is set. A failed insert is printed and skipped,
	 * so the transaction still commits the other rows.
	 */
	public void insertRow(String intotable,ContentValues values){
		try { 
			db.insertOrThrow(intotable, null, values);   
        } catch (SQLException e) {
            e.printStackTrace();
        }
		 
	}

	public void commitTransaction(){
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Each element of result must be an eq_paser.resultitem. advtype is always written as 0.
	 */
	public void saveResults(int ksn,int ktype,int sesson,List result )
	{
		SQLiteDatabase db = helper.getWritableDatabase();
		// The delete runs outside the insert transaction, so old rows are gone even if the inserts
		// later fail.
		db.delete("KLINEDATAS", "kdatasn = "+ksn+" and Ktype = "+ktype+" and Ksession = "+sesson , null);
		beginTransaction();
	    for(int rowcnt=0;rowcnt<result.size();rowcnt++)
	    {
			eq_paser.resultitem item_ = (eq_paser.resultitem)result.get(rowcnt);
			ContentValues contentvalues = new ContentValues();
			contentvalues.put("kdatasn", ksn);
			contentvalues.put("kcommodity",item_.getSymbol());
			contentvalues.put("Kcost",item_.getCost());
			contentvalues.put("Ktype", ktype);
			contentvalues.put("Ksession",sesson);
			contentvalues.put("advtype",0);
			contentvalues.put("data_session",item_.getDataSession());
			insertRow("KLINEDATAS",contentvalues);  			
	    }			
	    commitTransaction();
	}
	
	public void saveSearchRecord(int ksn,int searchdate,int searchsession,String searchtime,int searchcount,int datadate)
	{
		String where = "ksn =  " + ksn
				+ " and search_date = " + searchdate
				+ " and search_session = " + searchsession;
		Cursor cursor=query2("KLINESearch", where);
		boolean find=false;
		// Columns 1 to 3 are ksn, search_date and search_session in the onCreate layout, after ID
		// at index 0.
		for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
		{
			if(cursor.getInt(1) == ksn
					&& cursor.getInt(2) == searchdate
					&& cursor.getInt(3) == searchsession)
			{
				find=true;
				break;
			}
		}
		cursor.close();
		if(find)
		{
			// Four separate UPDATE statements run without a transaction; only search_time is
			// bound, and the integers are concatenated into the SQL.
			helper.getWritableDatabase().execSQL(" update KLINESearch set search_time = ? WHERE " + where, new Object[] { searchtime });
			helper.getWritableDatabase().execSQL(" update KLINESearch set search_toltalcount = " + searchcount+ " WHERE " + where);
			helper.getWritableDatabase().execSQL(" update KLINESearch set search_data_date = " + datadate+ " WHERE " + where);
			helper.getWritableDatabase().execSQL(" update KLINESearch set search_advtype = 0 WHERE " + where);
		}
		else
		{
			ContentValues contentvalues = new ContentValues();
			contentvalues.put("ksn", ksn);
			contentvalues.put("search_date",searchdate);
			contentvalues.put("search_session",searchsession);
			contentvalues.put("search_time",searchtime);
			contentvalues.put("search_toltalcount",searchcount);
			contentvalues.put("search_data_date",datadate);
			contentvalues.put("search_advtype", 0);
			beginTransaction();
			insertRow("KLINESearch",contentvalues);
  
			commitTransaction();
		}
	}
}
