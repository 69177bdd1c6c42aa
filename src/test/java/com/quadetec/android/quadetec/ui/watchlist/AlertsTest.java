/*
 * Tests of the condition store and of the alert service. NotifyConditionDb is checked for how
 * actions combine and for opening an old schema, and WiselyNotifyService is checked for the
 * notifications it posts and the screens they open. service() drains the application's started
 * services until the launcher's start of WiselyNotifyService appears, then builds and creates the
 * service from that intent. Posted notifications are read through Robolectric's shadow
 * NotificationManager, and each tap target is checked through the saved intent of the
 * notification's PendingIntent.
 */
package com.quadetec.android.quadetec.ui.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

    /** The alert service that the launcher starts half a second after it opens. */
    static WiselyNotifyService service() throws Exception {
        // A one-element array lets the polling lambda keep the intent it finds.
        final Intent[] start = new Intent[1];
        AppDriver.await(() -> {
            Intent next;
            // Every started service is drained on each poll, and the last one naming
            // WiselyNotifyService is kept.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (WiselyNotifyService.class.getName().equals(next.getComponent().getClassName())) {
                    start[0] = next;
                }
            }
            return start[0] != null;
        });
        // Only create() is run; the tests then call the service's check methods directly.
        return Robolectric.buildService(WiselyNotifyService.class, start[0]).create().get();
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    private static Notification awaitNotification() throws Exception {
        // Waits up to 20 s for the first posted notification and returns the one at index 0.
        AppDriver.await(() -> notifications().size() > 0);
        return notifications().getNotification(0);
    }

    /** A stock put in the long and then the short plan is stored as both (action 3), with a row per side. */
    @Test
    public void conditionStoreKeepsBothSides() {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        NotifyConditionDb db = new NotifyConditionDb(main, "db_NotifyAndAlertCondition");
        db.updateAction("2330:TW", 1);
        // Action 1 followed by action 2 leaves 3 in the summary table, and the code is listed on
        // both the long and the short side.
        db.updateAction("2330:TW", 2);
        Cursor summary = db.queryByCommodity("WatchListNotifyCondition", "2330:TW");
        assertTrue(summary.moveToFirst());
        assertEquals(3, summary.getInt(summary.getColumnIndex("_action")));
        summary.close();
        assertTrue(db.listLongCodes().contains("2330:TW"));
        // A second instance reads the same file, which shows the short side was stored and not
        // just held in memory.
        assertTrue(new NotifyConditionDb(main, "db_NotifyAndAlertCondition").listShortCodes().contains("2330:TW"));
    }

    /** A condition store of schema version 1 opens, upgraded, and takes a long plan. */
    @Test
    public void oldStoreUpgrades() {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        // The databases directory may not exist before any database has been opened, so it is
        // created here.
        main.getDatabasePath("v1.db").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(main.getDatabasePath("v1.db"), null);
        // The version-1 table has only these four columns, so taking a long plan relies on the
        // upgrade adding the rest.
        old.execSQL("CREATE TABLE WatchListNotifyCondition (_commodityID TEXT,_gainValue TEXT,_stopValue TEXT,_unusualValue TEXT)");
        // The file is marked as schema version 1, so opening it through NotifyConditionDb starts
        // from that version.
        old.setVersion(1);
        old.close();
        NotifyConditionDb db = new NotifyConditionDb(main, "v1");
        db.updateAction("2330:TW", 1);
        assertTrue(new NotifyConditionDb(main, "v1").listLongCodes().contains("2330:TW"));
    }

    /**
     * A price at the long plan's take-profit line posts one portfolio alert, which opens the
     * trend plan grid; the next quote past the line does not alert again.
     */
    @Test
    public void takeProfitAlertsOnce() throws Exception {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        WiselyNotifyService service = service();
        PortfolioManager.portfolios.get(0).addItem("2330:TW");
        NotifyConditionDb db = new NotifyConditionDb(main, "db_NotifyAndAlertCondition");
        db.updateAction("2330:TW", 1);
        ContentValues gain = new ContentValues();
        // A take-profit line of 600 is written to the long row.
        gain.put("_gainValue", "600");
        db.updateCondition("WatchListNotifyCondition_long", gain, "2330:TW");
        // loadSettings rereads the store, so itemMap holds the new line.
        WiselyNotifySetting.loadSettings();
        WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get("2330:TW");
        StockEntry entry = (StockEntry) PortfolioManager.itemCache.get("2330:TW");

        // 605 is at or past the 600 line, so one alert is expected.
        service.checkAllAlerts(605f, item, entry.history);
        Notification alert = awaitNotification();
        Intent open = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(Q98_ActionPlanActivity.class.getName(), open.getComponent().getClassName());
        // The alert opens the trend plan grid with the notify extra set to 999.
        assertEquals(999, open.getIntExtra("notify", 0));

        ((NotificationManager) main.getSystemService(NotificationManager.class)).cancelAll();
        service.checkAllAlerts(606f, item, entry.history);
        // 606 is also past the line. The short sleep gives a late post time to appear before the
        // count must still be 0.
        Thread.sleep(300);
        assertEquals(0, notifications().size());
    }

    /** An abnormal-volume alert is posted; tapping it opens the watchlist in Alert mode. */
    @Test
    public void watchlistAlertOpensAlertMode() throws Exception {
        Quadetec main = AppDriver.start("TREND_TRADER_TW");
        WiselyNotifyService service = service();
        PortfolioManager.portfolios.get(0).addItem("2330:TW");
        WiselyNotifySetting.loadSettings();
        WatchlistItem item = (WatchlistItem) WiselyNotifySetting.itemMap.get("2330:TW");
        // The abnormal-volume alert is posted directly, without a quote crossing any threshold.
        service.notifyVolumeAbnormal(item);
        Notification alert = awaitNotification();
        assertTrue(alert.tickerText.toString().contains(item.getName()));
        Intent open = shadowOf(alert.contentIntent).getSavedIntent();
        // The state is reset before the watchlist is built, so Alert mode can only come from the
        // notification's intent.
        WatchlistState.reset();
        Robolectric.buildActivity(PortfolioActivity.class, open).setup();
        assertEquals(ViewMode.Alert, WatchlistState.mode);
    }
}
