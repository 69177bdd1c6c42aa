/*
 * Tests the bar caches of logged-in stocks. They fetch daily bars for one or several stocks,
 * derive longer minute bars from the session's ticks, and rebuild a deleted month from its days.
 * They also drop the stored bars and read trend channels and angles. Finally, they check that the
 * preload receiver stores the history before any quote request. Each test first subscribes its
 * stock through quoted and waits for a history date, then polls each load with await.
 */
package com.quadetec.android.quadetec.data.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetec.android.quadetec.data.StandInSession;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.data.preload.DataPreloadTask;
import com.quadetec.android.quadetec.data.tick.QuoteData;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Bars of one and several stocks, stored and derived bars, dropping the caches, trend channels, angles, preload. */
@RunWith(RobolectricTestRunner.class)
public class QuoteCacheTest extends StandInSession {

    /**
     * Returns the cached stock once its quote subscription has given the history a date; the later
     * bar loads start from that state.
     */
    private StockEntry quoted(String symbol) throws Exception {
        StockEntry stock = stock(symbol);
        QuoteData.subscribe(new StockEntry[] {stock}, s -> { });
        assertTrue(await(() -> stock.history.getDate() != 0));
        return stock;
    }

    @Test
    public void loadOneFetchesTheBarsAndDerivesTheLongerMinutes() throws Exception {
        login();
        StockEntry stock = quoted("2330:TW");
        QuoteCache.loadOne(Period.DAILY, stock);
        // The daily load is awaited until at least 129 bars are in, the length of the server's
        // daily history.
        assertTrue(await(() -> stock.quote.getBars(Period.DAILY).size() >= 129));
        // today's minutes are built from the session's ticks, once each: the 15-minute bars of 09:00-13:30
        QuoteData.startQuery(stock);
        // The session runs from 09:00 to 13:30, which is 270 minutes and 270 ticks. That gives
        // 270/5 = 54 five-minute bars and 270/15 = 18 fifteen-minute bars.
        QuoteCache.loadOne(Period.MINUTE_5, stock);
        assertTrue(await(() -> stock.history.getTicks().size() == 270));
        assertEquals(54, stock.quote.getBars(Period.MINUTE_5).size());
        List<BarData> quarters = stock.quote.getBars(Period.MINUTE_15);
        assertEquals(18, quarters.size());
        assertEquals(2614, quarters.get(0).getVolume(), 0.5f); // the ticks of 09:01-09:14
        // Index 17 is the last of the 18 quarters, so its close is the session's last price.
        assertEquals(677.61f, quarters.get(17).getClose(), 0.001f); // the day's close
    }

    @Test
    public void theMonthsBarIsBuiltFromItsDays() throws Exception { // the stored months end with the last month
        login();
        StockEntry stock = quoted("2330:TW");
        QuoteCache.loadOne(Period.DAILY, stock);
        assertTrue(await(() -> stock.quote.getBars(Period.DAILY).size() >= 129));
        QuoteCache.loadOne(Period.MONTHLY, stock);
        assertTrue(await(() -> stock.quote.getBars(Period.MONTHLY).size() >= 2));
        List<BarData> months = stock.quote.getBars(Period.MONTHLY);
        BarData month = months.get(months.size() - 1);
        // Removes only the newest month's row from the monthly table, keeping the daily rows it
        // can be rebuilt from.
        stock.quote.database.deleteRows("monthly", "date=" + month.getDate());
        // Without invalidating, getBars could return the in-memory monthly list that still holds
        // the deleted month instead of rebuilding it.
        stock.quote.invalidate(Period.MONTHLY);
        months = stock.quote.getBars(Period.MONTHLY);
        BarData built = months.get(months.size() - 1);
        assertEquals(month.getOpen(), built.getOpen(), 0.001f);
        // The volume may differ by a relative 1e-5, which allows float rounding when the days are
        // summed; the open must match exactly.
        assertEquals(month.getVolume(), built.getVolume(), month.getVolume() * 1e-5f);
    }

    @Test
    public void loadAllFetchesSeveralStocks() throws Exception {
        login();
        StockEntry a = quoted("2330:TW");
        StockEntry b = quoted("2317:TW");
        // Both stocks are fetched in one call, and the test waits until each has its full daily
        // history.
        QuoteCache.loadAll(Period.DAILY, a, b);
        assertTrue(await(() -> a.quote.getBars(Period.DAILY).size() >= 129 && b.quote.getBars(Period.DAILY).size() >= 129));
    }

    @Test
    public void clearCacheDropsTheStoredBars() throws Exception {
        login();
        com.quadetec.android.quadetec.data.preload.PreloadDataLoader.entries.clear(); // a preloaded stock keeps its bars
        StockEntry stock = quoted("2330:TW");
        QuoteCache.loadOne(Period.DAILY, stock);
        assertTrue(await(() -> stock.quote.getBars(Period.DAILY).size() >= 129));
        stock.quote.clearCache();
        // After clearCache at most one daily bar is left, not the 129 that were loaded.
        assertTrue(stock.quote.getBars(Period.DAILY).size() <= 1);
    }

    @Test
    public void trendChannelsArrive() throws Exception {
        login();
        StockEntry stock = quoted("2330:TW");
        boolean[] parsed = {false};
        // The pending listener flips the flag once the trend-channel reply has been parsed; the
        // request itself goes out as an EOD/11 frame.
        QuoteStore.setPendingListener(() -> parsed[0] = true);
        QuoteStore.requestDaily(stock, Period.DAILY, 0, 0, 0);
        assertTrue(await(() -> parsed[0]));
        assertTrue(received("EOD/11"));
    }

    @Test
    public void trendAngleOfTheDailyBars() throws Exception {
        login();
        StockEntry stock = quoted("2317:TW");
        QuoteCache.loadOne(Period.DAILY, stock);
        assertTrue(await(() -> stock.quote.getBars(Period.DAILY).size() >= 129));
        // The up and down angles come from the 2317 daily bars just loaded. A symbol with no stock
        // returns the Float.MIN_VALUE marker, which is compared exactly.
        assertEquals(33.76f, TrendAngleCalculator.getUpAngle("2317:TW"), 0.01f);
        assertEquals(30.71f, TrendAngleCalculator.getDownAngle("2317:TW"), 0.01f);
        assertEquals(Float.MIN_VALUE, TrendAngleCalculator.getUpAngle("9999:TW"), 0f); // no such stock
    }

    @Test
    public void preloadStoresTheHistory() throws Exception {
        login();
        new DataPreloadTask().onReceive(app, new Intent());
        String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        // one file a day of the history: up to 30 s on a busy machine
        assertTrue(await(() -> (today + "1400").equals(LoginStore.getModifyTime())) || await(() -> (today + "1400").equals(LoginStore.getModifyTime()))
                || await(() -> (today + "1400").equals(LoginStore.getModifyTime())));
        StockEntry stock = stock("0050:TW");
        List<BarData> bars = stock.quote.getBars(Period.DAILY);
        assertEquals(129, bars.size()); // every day of the preload files, before any quote or bar request
        assertEquals(141.80f, bars.get(128).getClose(), 0.001f);
        assertEquals(8482f, bars.get(128).getVolume(), 0.5f);
    }
}
