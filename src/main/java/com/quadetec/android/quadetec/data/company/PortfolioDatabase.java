/*
 * Per-user store of portfolios and their items, kept in a SQLite file named after the user id and
 * opened through PortfolioDbHelper. Reads return cursors sorted by a per-table order column.
 * Writes open the writable database on each call, except in the explicit transaction, where
 * beginTransaction keeps the database in db for execute and commitTransaction. queryDuplicateItems
 * and removeDuplicates work as a pair so that each item stays in only one portfolio.
 */
package com.quadetec.android.quadetec.data.company;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class PortfolioDatabase {

    private final PortfolioDbHelper helper;
    SQLiteDatabase db;
    /**
     * User "u1" maps to file "u1.db"; a null id gives "null.db" through String.valueOf.
     */
    public String getDbFileName(String userId) {
        return (new StringBuilder(String.valueOf(userId))).append(".db").toString();
    }

    public PortfolioDatabase(Context context, String userId) {

        userId = getDbFileName(userId);

        helper = new PortfolioDbHelper(context, userId);

    }

    /**
     * Portfolios are ordered by portfolioIndex and portfolio items by itemportfolioOrder. Any
     * other table name, a null database or a NullPointerException while opening gives null.
     */
    public Cursor queryTable(String s) {
        String s1;
        SQLiteDatabase db;
        if(s != "portfolios") { if(s != "itemsOfPortfolio") return null; s1 = "itemportfolioOrder"; } else
            s1 = "portfolioIndex";
        if(helper != null)
            try {
                db = helper.getReadableDatabase();
                if(db != null)
                    return db.query(s, null, null, null, null, null, s1);
            }
            catch(NullPointerException nullpointerexception) {
                nullpointerexception.printStackTrace();
            }
        return null;
    }

    /**
     * insertOrThrow raises SQLException when a row cannot be inserted; it is caught and dropped,
     * so the caller is never told the row is missing.
     */
    public void insert(String s, ContentValues contentvalues) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.insertOrThrow(s, null, contentvalues);
        }
        catch(SQLException sqlexception) { }
    }

    /**
     * Must be called before execute and commitTransaction, which both use the database kept in db
     * here.
     */
    public void beginTransaction() {
        db = helper.getWritableDatabase();
        db.beginTransaction();
    }

    /**
     * A failing statement is ignored, so the transaction still commits the statements that
     * succeeded.
     */
    public void execute(String s) {
        try {
            db.execSQL(s);
        }
        catch(SQLException sqlexception) { }
    }

    public void commitTransaction() {
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void update(String tabName, ContentValues s,
            String s1, String[] as) {

        SQLiteDatabase db = helper.getWritableDatabase();
        db.update(tabName, s, s1, as);
    }

    public void delete(String tabName, String condition) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(tabName, condition, null);
    }

    public void close() {
        helper.close();
    }

    public Cursor queryDuplicateItems() {
        if(helper != null) {
            try {
                SQLiteDatabase sqlitedatabase = helper.getReadableDatabase();
                if(sqlitedatabase != null) {
                    String s = "itemsOfPortfolio";
                    String s2 = "itemId";
                    Object aobj[] = new Object[3];
                    aobj[0] = s2;
                    aobj[1] = "itemPortfolioIndex";
                    aobj[2] = s;
                    // For item A stored in portfolios 3 and 1, this yields the row (A, 1, 2): the
                    // id, its lowest portfolio index and its row count.
                    String s1 = String.format("select %1$s, min(%2$s) as %2$s, count(%1$s) as ammount from %3$s group by %1$s having ammount > 1 order by ammount", aobj);
                    String as[] = new String[0];
                    return sqlitedatabase.rawQuery(s1, as);
                }
            }
            catch(NullPointerException nullpointerexception) {
                nullpointerexception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Expects a cursor shaped like the result of queryDuplicateItems: column 0 is the item id and
     * column 1 is the portfolio index to keep. With row (A, 1, 2), A's row in portfolio 3 is
     * deleted. All deletes run in one transaction, and the cursor is left open for the caller.
     */
    public void removeDuplicates(Cursor originCursor) {
        SQLiteStatement sqlitestatement;
        if(helper != null) {
            SQLiteDatabase sqlitedatabase = helper.getWritableDatabase();
            sqlitedatabase.beginTransaction();
            try {
                // keep each item only in the portfolio with the lowest index
                sqlitestatement = sqlitedatabase.compileStatement("delete from itemsOfPortfolio where itemId = ? and itemPortfolioIndex<> ?");

                originCursor.moveToFirst();

                while(!originCursor.isAfterLast()) {
                    sqlitestatement.bindString(1, originCursor.getString(0));
                    sqlitestatement.bindDouble(2, originCursor.getInt(1));
                    sqlitestatement.execute();
                    originCursor.moveToNext();
                }

                sqlitedatabase.setTransactionSuccessful();
            }
            catch(NullPointerException nullpointerexception) {
                nullpointerexception.printStackTrace();
            }
            finally{
                // If setTransactionSuccessful was not reached, as after a caught
                // NullPointerException, ending here rolls back every delete.
                sqlitedatabase.endTransaction();
            }
            return;
        }

    }
}
