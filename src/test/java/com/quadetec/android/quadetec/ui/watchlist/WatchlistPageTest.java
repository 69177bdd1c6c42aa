package com.quadetec.android.quadetec.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItem2;
import com.quadetec.android.resources.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WatchlistPageTest {

    private WatchlistPage open(Quadetec main) {
        Watchlist_ActionPlan screen = WApp.menu(main, MenuItem2.Watchlist_Action, Watchlist_ActionPlan.class);
        return screen.planView;
    }

    /** W2/W3: picking a group shows its stocks; a column sort keeps index symbols first. */
    @Test
    public void groupPickerShowsTheGroup() {
        Quadetec main = WApp.start("TREND_TRADER_TW");
        PortfolioManager group = PortfolioManager.portfolios.get(1);
        group.addItem("2330:TW");
        group.addItem("^tse01:TW");
        WatchlistPage page = open(main);

        page.portfolioNameButton.performClick();
        shadowOf(WApp.dialog()).clickOnItem(2);
        assertEquals(group.getPortfolioName(), page.portfolioNameButton.getText().toString());
        assertEquals(new ArrayList<String>(group.symbols), page.getPortfolioStocks(false));

        page.dealText.performClick();
        assertEquals("^tse01:TW", page.getPortfolioStocks(false).get(0));
        assertTrue(page.getPortfolioStocks(false).contains("2330:TW"));
    }

    /** W4: in the third mode a tapped stock goes into the long action list. */
    @Test
    public void thirdModeAddsToTheActionList() {
        Quadetec main = WApp.start("TREND_TRADER_TW");
        PortfolioManager.portfolios.get(0).addItem("2330:TW");
        WatchlistPage page = open(main);
        page.thirdButton.performClick();
        tap(page, "2330:TW");
        shadowOf(WApp.dialog()).clickOnItem(0);
        assertTrue(new NotifyConditionDb(main, "db_NotifyAndAlertCondition").listLongCodes().contains("2330:TW"));
        assertTrue(WatchlistPage.notifyConditions.contains("2330:TW"));
    }

    /** W4: with 30 conditions stored, nothing more is offered and the limit is shown. */
    @Test
    public void actionListStopsAtThirty() {
        Quadetec main = WApp.start("TREND_TRADER_TW");
        PortfolioManager.portfolios.get(0).addItem("2330:TW");
        NotifyConditionDb conditions = new NotifyConditionDb(main, "db_NotifyAndAlertCondition");
        for (int i = 0; i < 30; i++) {
            conditions.updateAction("X" + i + ":TW", 1 + i % 2);
        }
        WatchlistPage page = open(main);
        page.thirdButton.performClick();
        tap(page, "2330:TW");
        assertTrue(WApp.texts(WApp.dialog()).contains(main.getString(StringIds.WatchList_actionlist_over_limit)));
        assertFalse(new NotifyConditionDb(main, "db_NotifyAndAlertCondition").listLongCodes().contains("2330:TW"));
    }

    private static void tap(WatchlistPage page, String code) {
        int row = page.getPortfolioStocks(false).indexOf(code);
        page.nameListView.performItemClick(null, row, row);
    }
}
