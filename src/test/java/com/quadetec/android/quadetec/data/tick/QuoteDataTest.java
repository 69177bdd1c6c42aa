package com.quadetec.android.quadetec.data.tick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetec.android.quadetec.data.StandInSession;
import com.quadetec.android.quadetec.data.company.StockEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Live quotes, status listeners, snapshot/tick/depth queries, getters, reset, emerging list. */
@RunWith(RobolectricTestRunner.class)
public class QuoteDataTest extends StandInSession {

    @Test
    public void subscribeBringsTheQuoteAndTellsTheListener() throws Exception {
        login();
        StockEntry stock = stock("2330:TW");
        // A copy-on-write list, in case the listener adds from another thread while await reads
        // it.
        List<StockEntry> told = new java.util.concurrent.CopyOnWriteArrayList<>();
        QuoteData.subscribe(new StockEntry[] {stock}, told::add);
        assertTrue(await(() -> !told.isEmpty()));
        QuoteData quote = stock.history;
        // the quote, then the newest tick (the 13:30 minute bar) sets the last price
        assertTrue(await(() -> quote.getLastPrice() == 677.61f));
        assertEquals(687.62f, quote.getPrevClose(), 0.001f);
        // The change is 677.61 minus 687.62, which is -10.01, within 0.01.
        assertEquals(-10.01f, quote.getChange(), 0.01f);
        assertTrue(quote.getHighPrice() >= quote.getLowPrice());
    }

    @Test
    public void statusListenersHearEveryChange() throws Exception {
        login();
        StockEntry stock = stock("2330:TW");
        List<StockEntry> slot2 = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The listener is registered in slot 2 and should hear each change to a subscribed stock.
        QuoteData.setStatusListener(slot2::add, 2);
        QuoteData.subscribe(new StockEntry[] {stock}, s -> { });
        assertTrue(await(() -> slot2.contains(stock)));
        // QuoteData's listeners are static, so slot 2 is cleared to keep this listener from later
        // tests.
        QuoteData.setStatusListener(null, 2);
    }

    @Test
    public void tickQueryFillsTheDaysTicksAndDepthQueryTheBook() throws Exception {
        login();
        StockEntry stock = stock("2330:TW");
        // The tick query starts before the subscription that brings the day's data.
        QuoteData.startQuery(stock);
        QuoteData.subscribe(new StockEntry[] {stock}, s -> { });
        // The day's data fills exactly 270 ticks.
        assertTrue(await(() -> stock.history.getTicks().size() == 270));
        // each tick's volume is the gap between running totals: the minute bars' volumes
        assertEquals(267, stock.history.getTicks().get(0).getOpenInterest());
        long volume = 0;
        for (TickView tick : stock.history.getTicks()) {
            volume += tick.getOpenInterest();
        }
        // The per-tick volumes must sum to 64592, the day's total.
        assertEquals(64592, volume);
        assertTrue(received("Securities/28"));
        QuoteData.requestSnapshot(stock);
        assertTrue(await(() -> stock.history.getDepthBook() != null
                && stock.history.getDepthBook().getFirstLevels().size() == 3));
        QuoteData.subscribe(stock);
        // The single-stock subscription fills the best-five list with five entries.
        assertTrue(await(() -> stock.history.getBestFive().size() == 5));
    }

    @Test
    public void clearDropsTheLiveData() throws Exception {
        login();
        StockEntry stock = stock("2330:TW");
        QuoteData.subscribe(new StockEntry[] {stock}, s -> { });
        assertTrue(await(() -> stock.history.getLastPrice() != 0));
        QuoteData.clear();
        // clear zeroes the last price right away, without waiting.
        assertEquals(0f, stock.history.getLastPrice(), 0f);
        QuoteData.reload();
        // reload asks for the data again, so the last price becomes non-zero once more.
        assertTrue(await(() -> stock.history.getLastPrice() != 0));
    }

    @Test
    public void emergingListArrivesAfterLogin() throws Exception {
        login();
        // Three emerging stocks arrive after login, and code 1102 is found among them by
        // findByCode.
        assertTrue(await(() -> EmergingStocks.getEmerging().size() == 3));
        assertEquals("富邦媒", EmergingStocks.findByCode(1102).getName());
    }
}
