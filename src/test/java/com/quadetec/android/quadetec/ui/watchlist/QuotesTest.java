package com.quadetec.android.quadetec.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItem2;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs that need a price: logged in on the stand-in, which quotes 2330:TW at 677.61. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    private StandInServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * W20 through the quote feed: the service the launcher started checks every quote of a watched
     * stock; a price past the stock's abnormal-volume line is recorded as notified.
     */
    @Test
    public void quotesAreChecked() throws Exception {
        assertEquals(677.61f, notifiedPriceAfterAQuote("TREND_TRADER_TW"), 0.01f);
    }

    private float notifiedPriceAfterAQuote(String edition) throws Exception {
        WApp.start(edition);
        AlertsTest.service();
        server = WApp.login();
        WiselyNotifySetting.clearAll();
        WatchlistItem item = WiselyNotifySetting.addNotify("2330:TW");
        item.setUnusual("600");
        WApp.quoted("2330:TW");
        WApp.await(() -> item.getNotifiedPrice() > 0);
        return item.getNotifiedPrice();
    }

    /** W5: marking a stock keeps its price of the day (the row then shows the change since); unmarking drops it. */
    @Test
    public void favoriteKeepsThePriceOfTheDay() throws Exception {
        Quadetec main = WApp.start("TREND_TRADER_TW");
        server = WApp.login();
        StockEntry entry = WApp.quoted("2330:TW");
        WatchlistPage page = WApp.menu(main, MenuItem2.Watchlist_Action, Watchlist_ActionPlan.class).planView;
        int row = page.getPortfolioStocks(false).indexOf("2330:TW");
        View cells = page.mainAdapter.getView(row, null, page.mainListView);
        cells.findViewById(ResourceIds2.Head_add_track).performClick();
        PreferenceStore store = PreferenceStore.getInstance(main);
        assertEquals("1", store.getString("2330isFav"));
        assertEquals(entry.history.getLastPrice(), Float.parseFloat(store.getString("2330close")), 0.001f);
        assertTrue(page.mainAdapter.isFavorite("2330:TW"));

        cells = page.mainAdapter.getView(row, null, page.mainListView);
        cells.findViewById(ResourceIds2.Head_add_track).performClick();
        assertFalse(page.mainAdapter.isFavorite("2330:TW"));
    }
}
