package com.quadetec.android.quadetec.data.format;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.Arrays;

/**
 * Same layout as TextTableStore, but the data tables map integer ids to blob contents. A failed
 * read or bulk insert deletes the database file so it is rebuilt.
 */
public class BlobTableStore {

	private final Context context;
	private final String databaseName;
	private final BlobTableHelper openHelper;
	private DatabaseUtils.InsertHelper insertHelper;

	/**
	 * Create and/or open a database.
	 * 
	 * @param context
	 *            the Context within which to work.
	 * @param name
	 *            the database file name.
	 */
	public BlobTableStore(Context context, String name, String... tableNames) {
		this.context = context;
		databaseName = name;
		openHelper = new BlobTableHelper(context, name, tableNames);
	}

	/**
	 * Makes at most two attempts and resets the file between them. Returns null if both fail.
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

			// INSERT OR REPLACE, so saving the same session again overwrites its date.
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
		SQLiteDatabase db = openHelper.getWritableDatabase();
		// The transaction stays open until endInsert, which must run on the same thread.
		db.beginTransaction();
		insertHelper = new DatabaseUtils.InsertHelper(db, tableName);
	}

	/**
	 * Insert a row into the database.
	 * 
	 * @param id
	 *            the id of the row
	 * @param content
	 */
	public void insertBlobRow(int id, byte[] content) {
		// Index 1 is _id and index 2 is content. Because rows are replaced, a repeated id keeps
		// only the last content.
		insertHelper.prepareForReplace();
		insertHelper.bind(1, id);
		insertHelper.bind(2, content);
		insertHelper.execute();
	}

	/**
	 * Close off a transactional insert operation. The transaction will only be
	 * finalized if all inserts succeed.
	 */
	public void endInsert() {
		insertHelper.close();
		SQLiteDatabase db = openHelper.getWritableDatabase();
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
     * Generic utility for bulk-inserting a series of entries to a table. The
     * data is obtained from a reader as a series of records.
     * 
     * @param tableName
     *            the name of the table to insert to.
     * @param receiver
     * @param rows
     *            the number of rows to read.
     * @param encoder
     *            the encoder to use when generating identifiers.
     * @param reader
     *            handle to read from.
     */
	public void bulkInsert(String tableName, BitReader reader, int rows, IdEncoder encoder, QuoteListener receiver) {
		// Makes up to two passes. On SQLiteException the file is deleted and the batch restarts
		// from beginInsert, with the reader rewound to the first row.
		int start = reader.position;
		for (int idx = 0; idx < 2; idx++) {
			try {
				reader.position = start;
				beginInsert(tableName);
				// read/insert rows
				for (int i = 0; i < rows; i++) {
					// Java evaluates arguments left to right, so each record is read as its
					// encoded id first and then its content.
					insertBlobRow(encoder.readId(reader), reader.readBlock(receiver));
				}
				// done
				endInsert();
				// Leaves the retry loop once the batch is committed.
				break;
			} catch (SQLiteException e) {
				reset();
			}
		}
	}

	/**
	 * Delete a row of a given session ID from the database table.
	 * 
	 * @param tableName
	 *            the name of the table from which to delete.
	 * @param id
	 *            the id of the row to delete.
	 */
	public void deleteRowById(String tableName, int id) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		// id is an int, so it goes into the clause directly without quoting.
		db.delete(tableName, "_id=" + id, null);
	}

	/**
	 * Close the database and delete its file so that it is recreated on next use.
	 */
	public void reset() {
		// Closing first releases the handle before the file is deleted. The next access recreates
		// the database.
		openHelper.close();
		if (Arrays.asList(context.databaseList()).contains(databaseName)) {
			context.deleteDatabase(databaseName);
		}
	}
}
