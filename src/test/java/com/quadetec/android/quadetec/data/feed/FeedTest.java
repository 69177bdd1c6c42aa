package com.quadetec.android.quadetec.data.feed;

import static com.quadetec.android.quadetec.data.client.StandInLogin.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.StandInLogin;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifyService;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Alert quotes and the daily files (alert.xml, ta_schedule.ini) on a session logged in on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private StandInLogin run;

    @Before
    public void start() throws Exception {
        run = new StandInLogin("TREND_TRADER_TW");
    }

    private void login() throws Exception {
        run.login("demo@example.com", "demo1234");
        assertTrue(await(Client::isLoggedIn));
    }

    @After
    public void stop() {
        run.stop();
    }

    /**
     * The alert service that the launcher starts before the login asks for the plan's alert
     * quotes once the login's subscriptions give the stocks their ids, and the quotes reach the
     * items (2330 fell: column 2); a stock added to a plan is asked for once its id comes.
     */
    @Test
    public void alertQuotesReachThePlanStocks() throws Exception {
        Robolectric.buildActivity(Quadetec.class).setup();
        Intent[] service = new Intent[1];
        await(() -> {
            for (Intent next; (next = shadowOf(run.app).getNextStartedService()) != null;)
                if (WiselyNotifyService.class.getName().equals(next.getComponent().getClassName()))
                    service[0] = next;
            return service[0] != null;
        });
        Robolectric.buildService(WiselyNotifyService.class, service[0]).create();
        login();
        WatchlistItem item = WiselyNotifySetting.itemMap.get("2330:TW");
        assertTrue(await(() -> item.getAlertTypes().contains(2)));
        PortfolioManager.portfolios.get(0).addItem("2317:TW");
        WiselyNotifySetting.addNotify("2317:TW");
        assertTrue(await(() -> PortfolioCache.getInstance().filter.contains(70002)));
    }

    /** After the first market list of the session the daily files arrive (alert.xml dated today). */
    @Test
    public void dailyFilesArriveAfterTheMarketList() throws Exception {
        login();
        LocalDate d = LocalDate.now();
        int today = (d.getYear() - 1960) << 9 | d.getMonthValue() << 5 | d.getDayOfMonth();
        assertTrue(await(() -> run.server.received().contains("Command/19")));
        assertTrue(await(() -> AlertStore.getVersion() == today));
        assertTrue(await(() -> run.app.getFileStreamPath("ta_schedule.ini").exists()));
    }
}
