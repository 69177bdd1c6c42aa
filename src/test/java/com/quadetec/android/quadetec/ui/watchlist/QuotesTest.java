package com.quadetec.android.quadetec.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.feed.AlertStore;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.AutoTradeService;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.portfolio.TradeDetailStore;
import com.quadetec.android.quadetec.data.portfolio.TradeType;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.util.AlertDialogActivity;
import com.quadetec.android.quadetec.ui.Q98.menu.MenuItemId;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.stubs.StandInServer;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** The jobs that need a price: logged in on the stand-in, which quotes 2330:TW at 677.61. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the plan test first: WiselyNotifySetting keeps the store of the app that loaded it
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
     * The plan alert and the trade dialog in use: the long plan of 2330 aims at 670, a lot is held and the trade set-up sells
     * one at the target; the stand-in's session ticks from 677.61 to 680, and that quote crosses it: the
     * plan's alert is posted (opening the plan grid) and the automatic sale's notification opens
     * its trade dialog.
     */
    @Test
    public void aQuotePastThePlansTargetAlertsAndTrades() throws Exception {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        AlertsTest.service();
        server = AppDriver.login();
        AppDriver.quoted("2330:TW");
        // the plan grid opened and left: it takes the screens' quote listener and clears it
        Robolectric.buildActivity(Q98_ActionPlanActivity.class).setup().pause();
        // what the holdings and the trade set-up store: a deposit, a lot bought, the take-profit volume
        new TradeDetailStore(main, "stockmanage_details", 0).addTradeWithTime(AppUtil.packDate(2024, 1, 2), null, TradeType.Cash, 0, 1000000, 1);
        assertTrue(new AutoTradeService().recordOrder("2330:TW", 600f, 1, true, true));
        main.getSharedPreferences("q98_auto_trade", 0).edit().putInt("volume_Profit0" + "2330:TW", 1).commit();
        // the plan's target, as the plan screen stores it
        NotifyConditionDb plans = new NotifyConditionDb(main, "db_NotifyAndAlertCondition");
        plans.updateAction("2330:TW", 1);
        ContentValues target = new ContentValues();
        target.put("_gainValue", "670");
        plans.updateCondition("WatchListNotifyCondition_long", target, "2330:TW");
        WiselyNotifySetting.loadSettings();
        server.data().last("2330:TW").close = 680f;

        ShadowNotificationManager posted = shadowOf((NotificationManager) main.getSystemService(NotificationManager.class));
        assertTrue(AppDriver.await(() -> posted.getNotification(0) != null && posted.getNotification(2) != null));
        Intent plan = shadowOf(posted.getNotification(0).contentIntent).getSavedIntent();
        assertEquals(Q98_ActionPlanActivity.class.getName(), plan.getComponent().getClassName());
        Intent trade = shadowOf(posted.getNotification(2).contentIntent).getSavedIntent();
        Robolectric.buildActivity(AlertDialogActivity.class, trade).setup();
        String shown = AppDriver.texts(AppDriver.dialog());
        assertTrue(shown, shown.contains("台積電") && shown.contains("680"));
    }

    /**
     * The alert items' quotes are asked for (Securities/21) when the items load, and the alert
     * feed that the market refresh starts (Command/17) brings them again: a stock whose close moved
     * carries alert 1 (rise) or 2 (fall).
     */
    @Test
    public void alertItemsGetTheirAlertQuotes() throws Exception {
        AppDriver.start("TREND_TRADER_TW");
        AlertsTest.service();
        server = AppDriver.login();
        AppDriver.quoted("2330:TW");
        WiselyNotifySetting.loadSettings();
        WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get("2330:TW");
        assertTrue(AppDriver.await(() -> item.getAlertTypes().size() == 1));
        int type = item.getAlertTypes().get(0);
        assertTrue(type == 1 || type == 2);

        item.resetAlerts();
        AlertStore.start();
        assertTrue(AppDriver.await(() -> item.getAlertTypes().contains(type)));
    }


    /**
     * Back from a row's chart the rows keep their quotes; marking a stock keeps its price of
     * the day (the row then shows the change since); unmarking drops it.
     */
    @Test
    public void favoriteKeepsThePriceOfTheDay() throws Exception {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        server = AppDriver.login();
        StockEntry entry = AppDriver.quoted("2330:TW");
        Watchlist_ActionPlan screen = AppDriver.menu(main, MenuItemId.Watchlist_Action, Watchlist_ActionPlan.class);
        WatchlistPage page = screen.planView;
        int row = page.getPortfolioStocks(false).indexOf("2330:TW");
        page.nameListView.performItemClick(null, row, row);
        Robolectric.buildActivity(FragmentTabActivity.class, AppDriver.started(screen)).setup().pause();
        assertTrue(AppDriver.texts(page.mainAdapter.getView(row, null, page.mainListView)).contains("677.61"));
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
