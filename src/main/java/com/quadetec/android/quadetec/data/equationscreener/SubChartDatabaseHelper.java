/*
 * Opens SubChartDataProvider.db at schema version 5 after AppUtil.copyAssetDb runs with this
 * helper. onCreate creates the subchartformat and subchartgroup tables, and onUpgrade migrates
 * older versions inside one transaction.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadetec.android.quadetec.data.format.AppUtil;

class SubChartDatabaseHelper extends SQLiteOpenHelper {

	public SubChartDatabaseHelper(Context context, String name) {
		super(context, name, null, 5);
		AppUtil.copyAssetDb(context, "SubChartDataProvider.db", this);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String command = "CREATE TABLE subchartformat ("
				+ "id Integer PRIMARY KEY autoincrement," + "formatid Char,"
				+ "opid Integer," + "n Integer," + "m Integer,"
				+ "v Integer," + "unit Integer," + "funcid Integer,"
				+ "content TEXT);";

		db.execSQL(command);

		command = "CREATE TABLE subchartgroup ("
				+ "groupid Integer PRIMARY KEY ,"
				+ "subchartgroupname TEXT," + "format1 TEXT,"
				+ "format2 TEXT," + "format3 TEXT," + "checkformat1 Boolean ,"
				+ "checkformat2 Boolean ," + "checkformat3 Boolean ,"
				+ "format1charttype Integer ," + "format2charttype Integer ,"
				+ "format3charttype Integer " + ");";

		db.execSQL(command);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each known old version runs only its own branch, with no fall-through: version 4 only
		// adds the content column, while version 3 makes its own repairs and then adds content
		// too.
		if (newVersion > oldVersion) {
			// a rebuild from an unknown version is committed as well
			boolean transaction_successful = true;
			db.beginTransaction();

			switch (oldVersion) {

			case 4:
				db.execSQL("ALTER TABLE subchartformat ADD " + "content "
						+ "TEXT ");
				break;
			case 3:

				String sql = "select *from subchartformat";
				Cursor c = db.rawQuery(sql, null);
				c.moveToFirst();
				while (!c.isAfterLast()) {
					// Column 2 is opid and column 0 is id, in onCreate's column order; opids of 71
					// and up move down by 5, so 75 becomes 70.
					int opid = c.getInt(2);
					if (opid >= 71) {
						opid = opid - 5;
						db.execSQL(" update subchartformat set opid = ?" + " WHERE id = ?",
							new String[] { opid + "", c.getInt(0) + "" });
					}
					c.moveToNext();
				}
				
				// Counts how many of the "0to1" and "0to2" formats consist of exactly one row with
				// opid 0.
				int subChartId = 0;

				sql = " select *from subchartformat where formatid = '0to1'";
				c = db.rawQuery(sql, null);
				c.moveToFirst();

				while (!c.isAfterLast()) {
					if (c.getCount() == 1 && c.getInt(2) == 0) {
						subChartId++;
						break;
					}
					c.moveToNext();
				}


				sql = "select *from subchartformat where formatid = '0to2'";
				c = db.rawQuery(sql, null);
				c.moveToFirst();
				
				while (!c.isAfterLast()) {
					if (c.getCount() == 1 && c.getInt(2) == 0) {
						subChartId++;
						break;
					}
					c.moveToNext();
				}
				
				
				// When both do, group 0 and the 0to1, 0to2 and 0to3 formats are deleted, and group
				// 0 is reseeded from DefaultSubChartGroup's names, labels and colors.
				if(subChartId >= 2){
					
					sql = " DELETE  FROM subchartgroup WHERE groupid = 0";
					db.execSQL(sql);
					
					sql = " DELETE  FROM subchartformat WHERE formatid = \"0to1\"";
					db.execSQL(sql);
					sql = " DELETE  FROM subchartformat WHERE formatid = \"0to2\"";
					db.execSQL(sql);
					sql = " DELETE  FROM subchartformat WHERE formatid = \"0to3\"";
					db.execSQL(sql);
					
					DefaultSubChartGroup.seedDefaultGroup(db, 0, DefaultSubChartGroup.groupNames, new int[] { 0, 1, 0 },
								new int[] { 1, 1, 0 }, DefaultSubChartGroup.groupLabels,
								DefaultSubChartGroup.groupColors, null);
				}
				
				
				db.execSQL("ALTER TABLE subchartformat ADD " + "content "
						+ "TEXT ");

				break;
			default:
				// Any other old version loses all stored rows: both tables are dropped and
				// recreated empty by onCreate.
				db.execSQL("DROP TABLE IF EXISTS subchartgroup");
				db.execSQL("DROP TABLE IF EXISTS subchartformat");
				onCreate(db);
				transaction_successful = true;
			}

			if (transaction_successful)
				db.setTransactionSuccessful();
			// Committing needs setTransactionSuccessful before endTransaction; without it every
			// change above rolls back.
			db.endTransaction();
		}
	}
}
