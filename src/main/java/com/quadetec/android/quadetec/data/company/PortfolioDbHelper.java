/*
 * Creates and upgrades the two-table schema of one user's portfolio file at version 3, using the
 * file name it is given.
 */
package com.quadetec.android.quadetec.data.company;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class PortfolioDbHelper extends SQLiteOpenHelper {

    PortfolioDbHelper(Context context, String userId) {
        super(context, userId, null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(String.format(
                        "CREATE TABLE %s (portfolioIndex  INTEGER PRIMARY KEY,"
                        + "portfolioName TEXT);", "portfolios"));

        // itemsOfPortfolio has no key, so one item id may appear in several portfolios or more
        // than once in the same one.
        db.execSQL(String.format(
                        "CREATE TABLE %s (itemId  TEXT,"
                        + "itemPortfolioIndex INTEGER,"
                        + "itemportfolioOrder INTEGER);", "itemsOfPortfolio"));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion) {
        // Only an upgrade from version 2 changes anything; from any other older version the schema
        // is left as it is. When newVersion is not greater, both tables are dropped and rebuilt
        // empty.
        if(newVersion > oldVersion) {
            switch(oldVersion) {
                case 2:
                    // add the order column and number the items of each portfolio
                    db.execSQL("ALTER TABLE itemsOfPortfolio ADD itemportfolioOrder INTEGER");
                    // Items of each portfolio are numbered 0, 1, 2 in the order the query returns
                    // them, so A, B and C get 0, 1 and 2. The update matches both id and
                    // portfolio, so repeated rows of one item all end up with the last number
                    // given.
                    Cursor cursor = db.rawQuery("select *  from portfolios", null);
                    Cursor temp;
                    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        temp = db.rawQuery("select * from itemsOfPortfolio where itemPortfolioIndex = " + cursor.getInt(0), null);
                        temp.moveToFirst();

                        int order = 0;

                        do {
                            if(temp.isAfterLast())
                                break;
                            db.execSQL(" update itemsOfPortfolio set itemportfolioOrder = ? WHERE itemId = ? AND itemPortfolioIndex = ?", new String[] {
                                        (new StringBuilder(String.valueOf(order)))
                                                .toString(), temp.getString(0), String.valueOf(cursor.getInt(0))
                                });
                            temp.moveToNext();
                            order++;
                        } while(true);
                        temp.close();
                    }

                    cursor.close();
                    break;
            }
        } else {
            db.execSQL("DROP TABLE IF EXISTS portfolios");
            db.execSQL("DROP TABLE IF EXISTS itemsOfPortfolio");
            onCreate(db);
        }
    }
}
