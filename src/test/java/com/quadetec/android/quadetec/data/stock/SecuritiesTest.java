package com.quadetec.android.quadetec.data.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.quadetec.android.quadetec.data.StandInSession;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.stubs.MarketData;
import com.quadetec.android.stubs.Payload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Symbol lookup and search, a sector's securities, sector pages, markets and trading hours. */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesTest extends StandInSession {

    @Test
    public void lookupGivesNameTypeAndExchange() throws Exception {
        login();
        Commodity commodity = Commodity.cacheHolder.get("2330:TW");
        assertEquals("台積電", commodity.getName());
        assertEquals(SecurityType.Stock, commodity.getCategory());
        assertEquals("TW", commodity.getCode()); // the commodity keeps the exchange as its code
    }

    @Test
    public void keywordSearchFindsLocalSymbols() throws Exception {
        login();
        Cursor cursor = Commodity.cacheHolder.queryByKeyword("23");
        // The check is at least two, not an exact count, since any local symbol containing 23
        // matches.
        assertTrue(cursor.getCount() >= 2);
        cursor.close();
    }

    @Test
    public void fetchSecurityStoresTheSectorsMembers() throws Exception {
        login();
        // Sector 2 must be in sectorsById before its members are fetched.
        assertTrue(await(() -> Sector.sectorsById != null && Sector.sectorsById.containsKey(2)));
        Commodity.fetchSecurity(2);
        assertTrue(await(() -> received("Securities/4")));
        // The fetched members land in the same cache that lookup reads.
        assertTrue(await(() -> Commodity.cacheHolder.contains("2317:TW")));
    }

    @Test
    public void sectorRecordWithIdZeroEndsAtItsLength() throws Exception {
        login();
        // an id-0 record two bytes longer than its fields, then sector 900
        byte[] zero = new Payload().u16(0).u16(0).u16(2).u8(0).string("").u16(1).u8(0).u16(0).toBytes();
        byte[] next = new Payload().u16(900).u16(0).u16(2).u8(0).string("Extra").u16(1).u8(0).toBytes();
        byte[] frame = new Payload().u16(1).u16(2).u8(zero.length).bytes(zero).u8(next.length).bytes(next).u16(0).toBytes();
        // The frame is handed straight to the handler as a bCommand packet. Sector 900's name is
        // read correctly only if the id-0 record is skipped by its stated length rather than by
        // its fields.
        new SectorResponseHandler().onResponse(new Packet(frame, 0, frame.length, 0, PacketType.bCommand.ordinal(), 1, 0, false));
        assertEquals("Extra", ((Sector) Sector.sectorsById.get(900)).getName());
    }

    @Test
    public void pageSubscriptionBringsTheRowsQuotes() throws Exception {
        login();
        // the visible rows of a list, as the watchlist's UpdateVisibleRangeRunnable reports them
        Sector.showPage(0, 1, java.util.Arrays.asList("0050:TW", "2317:TW"));
        StockEntry row = PortfolioManager.itemCache.get("0050:TW");
        // This is an exact float comparison, so it holds only once the row's quote has arrived.
        assertTrue(await(() -> row.history.getLastPrice() == 141.80f));
        assertEquals(MarketData.packDate(LocalDate.now()), row.history.getDate()); // the session is today's
        // The tolerance of 0.001 absorbs float rounding of 139.40.
        assertEquals(139.40f, row.history.getPrevClose(), 0.001f);
    }

    @Test
    public void marketListAndTradingHoursArriveAtLogin() throws Exception {
        login();
        assertTrue(received("Command/10"));
        // The market list is checked first, then both the bCommand/11 answer and a TaiwanFuture
        // match for TWTXF are awaited, because the hours arrive separately.
        assertTrue(await(() -> received("bCommand/11") && TradingHours.matchSymbol("TWTXF", MarketId.TaiwanFuture.ordinal())));
        // The hours that arrived start at 8:45.
        assertEquals(8, TradingHours.getStartHour());
        assertEquals(45, TradingHours.getStartMinute());
        assertEquals(MarketId.TaiwanStockTSE.ordinal(), Market.findById(MarketId.TaiwanStockTSE.ordinal()).getId());
    }
}
