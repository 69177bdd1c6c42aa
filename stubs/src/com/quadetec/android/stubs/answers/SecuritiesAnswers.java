package com.quadetec.android.stubs.answers;

/*
 * Stand-in server (stubs/): the answers to the securities requests of data.stock, over the
 * symbols, sectors and markets of stubs/data:
 * - Securities/4 (SecurityCodeRequest: u16 sector id, u16 display mode): the sector's securities,
 *   mode 0 (added), each as 2-char exchange, code, u8 SecurityType ordinal, name
 *   (CommodityUpdateHandler);
 * - Securities/7 (SecuritiesCommandEncoder: 2-char exchange, code): the sector ids of that
 *   security, keyed by its stock id (ClassificationHandler);
 * - Securities/15 (CommodityBatchRequest: sector indices, ids, then the search key): the symbols
 *   whose code or name starts with the key, in the same item form, and no next page
 *   (CommodityListSyncHandler);
 * - bCommand/11 (TimeSettingRequest: u16 stored date, u16 stored time): bCommand/10, the trading
 *   hours of each market of stubs/data/markets.csv (u16 MarketId ordinal, open hour and minute,
 *   close hour and minute), no removals, each symbol with the market of its sector, no removed
 *   symbols (MarketUpdateHandler). Symbols are named as TradingHours matches them: exchange and
 *   code ("TW2330").
 */
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.stock.MarketId;
import com.quadetec.android.stubs.MarketData;
import com.quadetec.android.stubs.Payload;
import com.quadetec.android.stubs.Request;
import com.quadetec.android.stubs.Session;
import com.quadetec.android.stubs.StandInServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

class SecuritiesAnswers {
    private StandInServer server;

    void register(StandInServer server) {
        this.server = server;
        server.onFrame(PacketType.Securities, 4, this::sectorSecurities);
        server.onFrame(PacketType.Securities, 7, this::classification);
        server.onFrame(PacketType.Securities, 15, this::batchSearch);
        server.onFrame(PacketType.bCommand, 11, this::tradingHours);
    }

    static Payload item(Payload p, MarketData.Symbol symbol) {
        return p.fixed(symbol.exchange, 2).string(symbol.code).u8(symbol.type.ordinal()).string(symbol.name);
    }

    private void sectorSecurities(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        int sector = in.readBits(16);
        int displayMode = in.readBits(16);
        List<MarketData.Symbol> members = new ArrayList<>();
        for (MarketData.Symbol symbol : server.data().symbols) {
            if (symbol.sector == sector) {
                members.add(symbol);
            }
        }
        Payload p = new Payload().u16(displayMode).u8(0).u16(sector).u16(members.size());
        for (MarketData.Symbol symbol : members) {
            item(p, symbol);
        }
        session.send(PacketType.Securities, 4, 0, p);
    }

    private void classification(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        String exchange = in.readUtf8(2);
        String code = Request.readRequestString(in);
        MarketData.Symbol symbol = server.data().symbol(code + ":" + exchange);
        if (symbol == null) {
            return;
        }
        Payload p = new Payload();
        if (symbol.sector == 0) {
            p.u8(0);
        } else {
            p.u8(1).u16(symbol.sector);
        }
        session.send(PacketType.Securities, 7, symbol.id, p);
    }

    private void batchSearch(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        in.readBits(8);
        int indices = in.readBits(8);
        for (int i = 0; i < indices; i++) {
            in.readBits(16);
        }
        int ids = in.readBits(8);
        for (int i = 0; i < ids; i++) {
            in.readBits(8);
        }
        in.readBits(16);
        int mode = in.readBits(4);
        int flags = in.readBits(4);
        byte[] keyBytes = in.readBytes(8 * in.readBits(8));
        String key = new String(keyBytes, StandardCharsets.UTF_8);
        List<MarketData.Symbol> found = new ArrayList<>();
        for (MarketData.Symbol symbol : server.data().symbols) {
            if (symbol.code.toUpperCase().startsWith(key.toUpperCase()) || symbol.name.startsWith(key)) {
                found.add(symbol);
            }
        }
        found = found.subList(0, Math.min(found.size(), 255));
        Payload p = new Payload().bits(4, mode).bits(4, flags).u8(keyBytes.length).bytes(keyBytes).u8(found.size());
        for (MarketData.Symbol symbol : found) {
            item(p, symbol).u16(symbol.sector);
        }
        session.send(PacketType.Securities, 15, 0, p.u8(0));
    }

    private void tradingHours(Request req, Session session) throws IOException {
        LocalDate today = LocalDate.now();
        Payload p = new Payload().u16(MarketData.packDate(today)).u16(0).u16(server.data().markets.size());
        for (MarketData.Market market : server.data().markets) {
            p.u16(MarketId.valueOf(market.id).ordinal()).u16(market.sessions[0] / 60).u16(market.sessions[0] % 60)
                    .u16(market.sessions[1] / 60).u16(market.sessions[1] % 60);
        }
        p.u16(0).u16(server.data().symbols.size());
        for (MarketData.Symbol symbol : server.data().symbols) {
            p.string(symbol.exchange + symbol.code).u16(QuoteAnswers.marketOf(server.data(), symbol));
        }
        session.send(PacketType.bCommand, 10, 0, p.u16(0));
    }
}
