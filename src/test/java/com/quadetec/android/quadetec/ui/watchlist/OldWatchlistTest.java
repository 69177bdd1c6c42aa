/*
 * Tests of the watchlist screens: paging and quote display, the alert-mode entry, the two kinds of
 * "change portfolio" screen, and the preferences. Tests open the watchlist through AppDriver.menu
 * after WatchlistState.reset(), and then assert on the static WatchlistState (mode, viewPager,
 * pages, current) that the screen fills. Only the first test logs in, using
 * LoginScreenStart.login, and it stops the server in a finally block before checking the
 * alert-mode entry.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.widget.ListView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.quadetec.ui.commodityselector.CommoditySelector;
import com.quadetec.android.quadetec.ui.commodityselector.ManagePortfolio_add_q98k;
import com.quadetec.android.quadetec.ui.ta.LoginScreenStart;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;
import com.quadetec.android.stubs.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OldWatchlistTest {

    /**
     * The watchlist pages through "all" and each group, the page shown subscribes its quotes
     * (the stand-in quotes 2330:TW at 677.61) and its add button opens the add screen; the
     * alert notification opens Alert mode.
     */
    @Test
    public void watchlistPagesAndAlertMode() throws Exception {
        // Q98_A is an edition outside the trading-system ones.
        Quadetec main = AppDriver.start("Q98_A");
        StandInServer server = LoginScreenStart.login();
        try {
            PortfolioManager.portfolios.get(0).addItem("2330:TW");
            // WatchlistState is static, so it is reset before each watchlist is built to keep an
            // earlier screen's pages and mode out of it.
            WatchlistState.reset();
            PortfolioActivity watchlist = AppDriver.menu(main, MenuItemId.Watch_list, PortfolioActivity.class);
            assertEquals(ViewMode.Quote, WatchlistState.mode);
            // There is one page for "all" plus one per group; for example, two groups give three
            // pages.
            assertEquals(1 + PortfolioManager.portfolios.size(), WatchlistState.viewPager.getAdapter().getCount());
            PortfolioIndex all = (PortfolioIndex) WatchlistState.pages.get(0);
            // There are two spaces between the name and the price, and 677.61 is the quote the
            // server sends for 2330:TW.
            assertTrue(AppDriver.await(() -> AppDriver.texts(all).contains("台積電  677.61")));
            // its add button opens the screen that adds stocks to a group
            AppDriver.find(watchlist.getWindow().getDecorView(), main.getString(StringIds.add_portfolio)).performClick();
            AppDriver.next(watchlist, ManagePortfolio_add_q98k.class);
        } finally {
            // The server is stopped before the alert-mode check, which needs no quotes.
            server.stop();
        }

        // The notify extra of 999 puts the watchlist in Alert mode, which has a single page.
        Robolectric.buildActivity(PortfolioActivity.class,
                new Intent(main, PortfolioActivity.class).putExtra("notify", 999)).setup();
        assertEquals(ViewMode.Alert, WatchlistState.mode);
        assertEquals(1, WatchlistState.viewPager.getAdapter().getCount());
    }

    /** Outside the trading-system editions, "change portfolio" opens the portfolio editor. */
    @Test
    public void changePortfolioOpensTheEditor() {
        Quadetec main = AppDriver.start("Q98_A");
        // Group 0 is selected, so the editor works on the group the stock was added to.
        PortfolioManager.selectPortfolio(0);
        PortfolioManager.getCurrentPortfolio().addItem("2317:TW");
        WatchlistState.reset();
        PortfolioActivity watchlist = AppDriver.menu(main, MenuItemId.Watch_list, PortfolioActivity.class);
        new ManagePortfolioClickListener(WatchlistState.current).onClick(null);
        ManagePortfolio_q98k editor = AppDriver.next(watchlist, ManagePortfolio_q98k.class);
        ListView list = (ListView) editor.portfolioSelector.getView().findViewById(ResourceIds2.mlistview);
        int row = -1;
        // The last row whose text holds the stock's name is selected; its position is passed as
        // both position and id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains("鴻海")) {
                row = i;
            }
        }
        list.performItemClick(null, row, row);
        // Removing the selected row must take 2317:TW out of the current group.
        editor.portfolioSelector.getView().findViewById(ResourceIds2.bt_remove).performClick();
        assertFalse(PortfolioManager.getCurrentPortfolio().symbols.contains("2317:TW"));
    }

    /** In the trading-system editions "change portfolio" opens the settings list; a stock can be taken off. */
    @Test
    public void watchlistSettingsRemoveAStock() {
        Quadetec main = AppDriver.start("PATTERN_TRADER_TW");
        PortfolioManager.portfolios.get(0).addItem("2330:TW");
        WatchlistState.reset();
        PortfolioActivity watchlist = AppDriver.menu(main, MenuItemId.Watch_list, PortfolioActivity.class);
        new ManagePortfolioClickListener(WatchlistState.current).onClick(null);
        Q98_k_WatchlistSettingActivity settings = AppDriver.next(watchlist, Q98_k_WatchlistSettingActivity.class);
        // Clicking the stock's row asks for confirmation, and the negative button confirms it.
        int row = settings.symbols.indexOf("2330:TW");
        ((ListView) settings.findViewById(ResourceIds2.listView1)).performItemClick(null, row, row);
        AppDriver.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.dialog();
        // The stock must leave every group and also the settings list.
        assertFalse(PortfolioManager.containsInAnyPortfolio("2330:TW"));
        assertFalse(settings.symbols.contains("2330:TW"));
    }

    /** The watchlist preferences store the info panel switch and the row layout. */
    @Test
    public void watchlistPreferencesStoreTheirChoices() {
        AppDriver.start("TREND_TRADER_TW");
        WatchListPreferences screen = Robolectric.buildActivity(WatchListPreferences.class).setup().get();
        CheckBoxPreference info = (CheckBoxPreference) screen.findPreference("InfoPanel_preference");
        // The info panel switch is clicked once, and the test reads false with true as the
        // default.
        info.performClick(screen.getPreferenceScreen());
        assertFalse(screen.sharedPreferences.getBoolean("InfoPanel_preference", true));
        // Dialog 10 is the row-layout choice; clicking item 1 stores 2 under
        // watchlayout_choose_preference.
        screen.showDialog(10);
        shadowOf(AppDriver.dialog()).clickOnItem(1);
        assertEquals(2, screen.sharedPreferences.getInt("watchlayout_choose_preference", 0));
    }
}
