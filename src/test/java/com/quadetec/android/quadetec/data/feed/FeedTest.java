package com.quadetec.android.quadetec.data.feed;

import static com.quadetec.android.quadetec.data.client.StandInLogin.await;
import static org.junit.Assert.assertTrue;

import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.StandInLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** C20 (alert quotes) and C21 (alert.xml, ta_schedule.ini) on a session logged in on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private StandInLogin run;

    @Before
    public void login() throws Exception {
        run = new StandInLogin("TREND_TRADER_TW").login("demo@example.com", "demo1234");
        assertTrue(await(Client::isLoggedIn));
    }

    @After
    public void stop() {
        run.stop();
    }

    /** C20: the alert feed asks for stock ids and hands the data source one entry per alert column. */
    @Test
    public void alertQuotesReachTheDataSource() throws Exception {
        List<QuoteEntry> got = new ArrayList<>();
        PortfolioCache.getInstance().setDataSource(entries -> got.addAll(entries));
        PortfolioCache.getInstance().query(new IdList(new Object[] { 70001, 70002 }));
        assertTrue(await(() -> !got.isEmpty()));
        assertTrue(got.get(0).getStockId() == 70001 || got.get(0).getStockId() == 70002);
        assertTrue(got.get(0).getType() == 1 || got.get(0).getType() == 2);
    }

    /** C21: after the first market list of the session the daily files arrive (alert.xml dated today). */
    @Test
    public void dailyFilesArriveAfterTheMarketList() throws Exception {
        LocalDate d = LocalDate.now();
        int today = (d.getYear() - 1960) << 9 | d.getMonthValue() << 5 | d.getDayOfMonth();
        assertTrue(await(() -> run.server.received().contains("Command/19")));
        assertTrue(await(() -> AlertStore.getVersion() == today));
        assertTrue(await(() -> run.app.getFileStreamPath("ta_schedule.ini").exists()));
    }
}
