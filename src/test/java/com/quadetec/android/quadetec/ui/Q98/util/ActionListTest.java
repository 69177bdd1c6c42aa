/*
 * Drives one stock's tab screen through its options menu to add the stock to an action list, then
 * checks the result in two places: the first portfolio's symbols and the stored notify conditions.
 * It uses login and open from the parent test class.
 */
package com.quadetec.android.quadetec.ui.Q98.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.StockScreenTest;
import com.quadetec.android.quadetec.ui.watchlist.NotifyConditionDb;
import com.quadetec.android.resources.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActionListTest extends StockScreenTest {

    /** The tab screen's "add to action list" puts the stock in a portfolio and a plan. */
    @Test
    public void addToActionListFromTheTabScreen() throws Exception {
        login("PATTERN_TRADER_TW");
        FragmentTabActivity tabs = open("2330:TW", 0, 0);
        // Checking that the stock starts in no portfolio shows that the later contains check is
        // the menu's doing.
        assertFalse(PortfolioManager.containsInAnyPortfolio("2330:TW"));
        // the host shows the options menu and the user picks its first item
        RoboMenu menu = new RoboMenu(tabs);
        // Create and then prepare the menu, in the order the host calls them.
        tabs.onCreateOptionsMenu(menu);
        tabs.onPrepareOptionsMenu(menu);
        assertEquals(tabs.getString(StringIds.option_add_actionlist), menu.getItem(0).getTitle());
        tabs.onOptionsItemSelected(menu.findItem(0));
        // Two dialogs follow the menu choice, and the first item is picked in each. Idling the
        // main looper runs the work each click posts before the next dialog is looked up.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertTrue(((PortfolioManager) PortfolioManager.portfolios.get(0)).symbols.contains("2330:TW"));
        // The plan is the stored condition row for the symbol, and its _action column must hold 1.
        Cursor plan = new NotifyConditionDb(tabs, "db_NotifyAndAlertCondition").queryByCommodity("WatchListNotifyCondition", "2330:TW");
        assertTrue(plan.moveToFirst());
        assertEquals(1, plan.getInt(plan.getColumnIndex("_action")));
        plan.close();
    }
}
