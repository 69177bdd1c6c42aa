package com.quadetec.android.quadetec.data.format;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.Arrays;

/**
 * SQLite store with a dates table keyed by session id, plus one text table for each name passed to
 * the constructor. A read that fails with SQLiteException deletes the database file so it is
 * rebuilt.
 */
public class TextTableStore {

	private final Context context;
	private final String databaseName;
	private final TextTableHelper openHelper;
	private DatabaseUtils.InsertHelper insertHelper;

	/**
	 * Create and/or open a database.
	 * 
	 * @param context
	 *            the Context within which to work.
	 * @param name
	 *            the database file name.
	 * @param tableNames
	 */
	public TextTableStore(Context context, String name, String... tableNames) {
		this.context = context;
		databaseName = name;
		openHelper = new TextTableHelper(context, name, tableNames);
	}

	/**
	 * Makes at most two attempts. After a failure the file is deleted and reopened, and null is
	 * returned if the second attempt also fails.
	 */
	private Cursor queryWithRetry(String tableName, String[] columns, String selection) {
		for (int idx = 0; idx < 2; idx++) {
			try {
				return openHelper.getReadableDatabase().query(tableName, columns, selection, null, null, null, null);
			} catch (SQLiteException e) {
				reset();
			}
		}
		return null;
	}
	
	public Cursor queryAll(String tableName) {
		return queryWithRetry(tableName, null, null);
	}

	/**
	 * @param sessionID
	 *            the name of the session to query.
	 * @return the date stored in the database.
	 */
	public int getDate(String sessionID) {
		// This value is returned when no row exists for sessionID.
		int date = 33;

		// sqlEscapeString quotes the id. String.valueOf turns a null id into the text "null".
		Cursor cursor = queryWithRetry("dates", new String[] { "date" },
				String.format("%s=%s", "_id", DatabaseUtils.sqlEscapeString(String.valueOf(sessionID))));

		if (cursor == null)
			return date;

		// _id is the primary key, so at most one row matches.
		if (cursor.moveToLast())
			date = cursor.getInt(0);
		cursor.close();

		return date;
	}

	/**
	 * Record the date for a session in the database.
	 * 
	 * @param sessionID
	 *            the name of the session to save.
	 * @param date
	 *            the date value to be stored.
	 */
	public void saveDate(String sessionID, int date) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.beginTransaction();
		{
			DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(db, "dates");

			// prepareForReplace makes execute an INSERT OR REPLACE, so saving the same session
			// again overwrites its date.
			helper.prepareForReplace();
			helper.bind(1, sessionID);
			helper.bind(2, date);
			helper.execute();
			helper.close();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Prepare to insert multiple rows in a transactional manner.
	 * 
	 * @param tableName
	 */
	public void beginInsert(String tableName) {
		// The transaction stays open until endInsert. Every insertRow call must come between the
		// two, on the same thread.
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.beginTransaction();
		insertHelper = new DatabaseUtils.InsertHelper(db, tableName);
	}

	/**
	 * Insert a row into the database.
	 * 
	 * @param name
	 *            the name of the row
	 * @param code
	 * @param tempTag 
	 */
	public void insertRow(String name, int code, String tempTag) {
		// Bind indexes follow the table's column order. For the layout TextTableHelper creates,
		// that order is _id, brokerid, name.
		insertHelper.prepareForReplace();
		insertHelper.bind(1, name);
		insertHelper.bind(2, code);
		insertHelper.bind(3, tempTag);
		insertHelper.execute();
	}

	/**
	 * Close off a transactional insert operation. The transaction will only be
	 * finalized if all inserts succeed.
	 */
	public void endInsert() {
		// Must run on the thread that called beginInsert, since the transaction belongs to that
		// thread.
		insertHelper.close();
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Delete a row of a given session ID from the database table.
	 * 
	 * @param tableName
	 *            the name of the table from which to delete.
	 * @param sessionID
	 *            the name of the row to delete.
	 */
	public void deleteRow(String tableName, String sessionID) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.delete(tableName, "_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(sessionID)), null);
	}

	/**
	 * Close the database and delete its file so that it is recreated on next use.
	 */
	public void reset() {
		// Closing first releases the open handle before the file is deleted. The next access
		// recreates the database through the helper.
		openHelper.close();
		if (Arrays.asList(context.databaseList()).contains(databaseName)) {
			context.deleteDatabase(databaseName);
		}
	}
}
