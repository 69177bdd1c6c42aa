/*
 * Thin store over WiselyNotifyDbHelper for notify settings. It opens the database named by the
 * constructor argument plus .db and offers query, insert, and delete by commodity id.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class WiselyNotifyStore {
	private final WiselyNotifyDbHelper helper;
	public WiselyNotifyStore(Context context, String s){
		helper = new WiselyNotifyDbHelper(this,context, getDatabaseName(s));
	}
	public String getDatabaseName(String s) {
		return s+".db";
	}
	
	public Cursor queryNotifySettings( String tableName){
		Cursor c = null;
		// Only this exact table name is queried, with results ordered by _commodityID; any other
		// name returns null. The caller is responsible for closing the returned cursor.
		if (tableName.compareTo("UpdateWiselyNotifySettingValueTable") == 0)
		{
			SQLiteDatabase m_db = helper.getReadableDatabase();
			c= m_db.query(tableName, null, null, null, null, null,
					"_commodityID");
		}
			
		return c;	
	}
	
	public void insertNotifySetting( String _tableName, ContentValues values){
		SQLiteDatabase m_db = null;
		m_db = helper.getWritableDatabase();
		
		m_db.insert(_tableName, null, values);		
		
	}
	
	public void deleteNotifySettings(String _tableName, String _PrimaryKey){
		SQLiteDatabase sql_db = null;
		sql_db = helper.getWritableDatabase();
		// Deletes every row with the given commodity id, which is bound as a parameter rather than
		// placed in the SQL text.
		sql_db.execSQL("delete from "+_tableName+" where _commodityID=?", new String[]{_PrimaryKey});
	}
	
	
}
