package com.quadetec.android.quadetec.data.company;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.quadetec.android.quadetec.data.StandInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The portfolio rows PortfolioManager writes, read raw as the upload task reads them. Alone in
 * its class: PortfolioManager opens its database once, with the first test's application.
 */
@RunWith(RobolectricTestRunner.class)
public class PortfolioDatabaseTest extends StandInSession {

    @Test
    public void renamedPortfolioIsStored() throws Exception {
        login();
        PortfolioManager.updatePortfolioName(1, "Chips");
        Cursor cursor = new PortfolioDatabase(app, "portfolio").queryTable("portfolios");
        boolean found = false;
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            found |= "Chips".equals(cursor.getString(cursor.getColumnIndex("portfolioName")));
        }
        cursor.close();
        assertTrue(found);
    }
}
