package com.quadetec.android.stubs.answers;

/*
 * Stand-in server (stubs/): the watchlist, quote, broker-list and emerging-list answers, computed from the data file;
 * it registers the tick, securities, fundamental, branch and news answers.
 * Command/2 (watchlist subscription, WatchlistRequestEncoder / SingleItemRequestEncoder /
 * SymbolListCommandEncoder): a form byte and a count; forms 0 (add items) and 4 (the page, which
 * replaces the previous page) name each item as 2-char exchange + u8 length + code, and the answer
 * (WatchlistNotifyHandler) echoes the form and lists each known item as u8 market id, 2-char
 * exchange, u8 length + code, u32 stock id; then, for each item the connection did not hold yet,
 * its quote sections 1 to 4 (RT/1) and the push of its newest tick. Forms 1 and 5 name ids the app already holds and drop them from the
 * subscription; form 2 (BidAskQueryEncoder: start the bid/ask stream of one id) gets the id's book
 * (TickAnswers); form 3 (stop) nothing.
 * Securities/2 (quote sections, SubscribeType2/3Encoder, SnapshotQueryEncoder): a count, then for
 * each a u8 section and a 32-bit id; each answer is a QuotePacketHandler frame keyed by the id:
 * section 1 (the day's quote) once per id, then the section asked for (2 the 52-week range,
 * 4 the average daily volume of the three months before today, from the daily bars; 3 the EPS and price-to-book ratio), then the push of the newest
 * tick (TickAnswers). These ids are the connection's detail subscription.
 * While a connection holds subscriptions, every UPDATE_MILLIS it gets the quote (RT/1 section 1)
 * of each subscribed id whose day's bar moved since its last quote, stamped with the minute it is
 * sent: as a live server's updates, which come with a new tick.
 * TA/0x16 (broker list, BrokerWriter): the u16 packed date of the stored list; the answer
 * (BrokerLoader) holds the newest listing date, the brokers of stubs/data/brokers.csv listed
 * after the stored date (u8 tier, u16 id, name) and no removals.
 * TA/26 (emerging stocks, EmergingRequester): the u16 version the app stores (33 before the
 * first list); the answer (EmergingHandler) holds the version (the row count of
 * stubs/data/emerging.csv), type 0 (added) and, unless the app already holds that version,
 * every row (u16 id, then name and code as prefixed strings).
 */
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.MarketId;
import com.quadetec.android.quadetec.data.tips.ChartType;
import com.quadetec.android.stubs.Answers;
import com.quadetec.android.stubs.MarketData;
import com.quadetec.android.stubs.Payload;
import com.quadetec.android.stubs.Request;
import com.quadetec.android.stubs.Session;
import com.quadetec.android.stubs.StandInServer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuoteAnswers implements Answers {
    static final int UPDATE_MILLIS = 5000;

    @Override
    public void register(StandInServer server) {
        TickAnswers ticks = new TickAnswers();
        ticks.register(server);
        new SecuritiesAnswers().register(server);
        FundamentalAnswers finance = new FundamentalAnswers();
        try {
            finance.register(server);
            new BranchAnswers().register(server);
            new NewsAnswers().register(server);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        server.onFrame(PacketType.Command, 2, (req, session) -> {
            BitReader in = req.payload();
            int form = in.readBits(8);
            if (form == 2) {
                ticks.pushBook(session, in.readInt()); // BidAskQueryEncoder: start the bid/ask stream
            }
            int count = in.readBits(8);
            if (form == 1 || form == 5) {
                for (int i = 0; i < count; i++) {
                    int id = in.readInt();
                    subscribed(session, "items").remove(id);
                    subscribed(session, "page").remove(id);
                }
            }
            if (form != 0 && form != 4) {
                return; // 3 stops the bid/ask stream
            }
            List<MarketData.Symbol> known = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                String exchange = in.readUtf8(2);
                String code = in.readUtf8(in.readBits(8));
                MarketData.Symbol symbol = server.data().symbol(code + ":" + exchange);
                if (symbol != null) {
                    known.add(symbol);
                }
            }
            Payload out = new Payload().u8(form).u8(known.size());
            for (MarketData.Symbol symbol : known) {
                out.u8(marketOf(server.data(), symbol)).fixed(symbol.exchange, 2).string(symbol.code).u32(symbol.id);
            }
            session.send(PacketType.Command, 2, 0, out);
            Set<Integer> held = subscribed(session);
            if (form == 4) {
                subscribed(session, "page").clear();
            }
            for (MarketData.Symbol symbol : known) {
                List<MarketData.Bar> bars = server.data().bars(symbol.key(), 'D');
                subscribed(session, form == 4 ? "page" : "items").add(symbol.id);
                if (!bars.isEmpty() && !held.contains(symbol.id)) {
                    // an id the connection already holds has its quote: the app renews its
                    // subscriptions on every status change
                    for (int section = 1; section <= 4; section++) {
                        session.send(PacketType.RT, 1, symbol.id, section == 1 ? stockQuote(server.data(), session, symbol, bars) : section(finance, section, symbol, bars));
                    }
                    ticks.pushNewest(session, symbol);
                }
            }
            update(server, session);
        });
        server.onFrame(PacketType.TA, 0x16, (req, session) -> {
            int stored = req.payload().readBits(16);
            List<String[]> brokers = new ArrayList<>();
            int newest = stored;
            for (String line : Files.readAllLines(Paths.get(System.getProperty("stubs.data", "stubs/data"), "brokers.csv"))) {
                String[] f = line.split(",");
                if (line.startsWith("#") || f.length < 4) {
                    continue;
                }
                int listed = MarketData.packDate(LocalDate.parse(f[3], MarketData.DAY));
                if (listed > stored) {
                    brokers.add(f);
                    newest = Math.max(newest, listed);
                }
            }
            Payload out = new Payload().u16(newest).u8(brokers.size());
            for (String[] f : brokers) {
                out.u8(Integer.parseInt(f[1])).u16(Integer.parseInt(f[0])).string(f[2]);
            }
            session.send(PacketType.TA, 0x16, 0, out.u8(0));
        });
        server.onFrame(PacketType.ProtocolBuffer, 2, (req, session) -> {
            BitReader in = req.payload();
            String name = Request.readRequestString(in);
            byte[] asked = in.readBytes(in.readBits(16) * 8);
            long stored = 0;
            com.google.protobuf.CodedInputStream input = com.google.protobuf.CodedInputStream.newInstance(asked);
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                if (tag >>> 3 == 3) {
                    stored = input.readInt64();
                } else {
                    input.skipField(tag);
                }
            }
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            com.google.protobuf.CodedOutputStream output = com.google.protobuf.CodedOutputStream.newInstance(bytes);
            for (MarketData.Market market : server.data().markets) {
                LocalDate newest = null;
                for (MarketData.Symbol symbol : server.data().symbols) {
                    MarketData.Bar last = server.data().last(symbol.key());
                    if (symbol.exchange.equals(market.country) && last != null && (newest == null || last.date.isAfter(newest))) {
                        newest = last.date;
                    }
                }
                long time = newest == null ? 0 : newest.atTime(14, 0).toEpochSecond(java.time.ZoneOffset.UTC) * 1000;
                if (time <= stored || !market.id.equals(firstOf(server.data(), market.country))) {
                    continue;
                }
                List<ChartType> types = new ArrayList<>(List.of(ChartType.DAILY_K_LINE, ChartType.WEEKLY_K_LINE, ChartType.MONTHLY_K_LINE));
                for (ChartType tips : ChartType.values()) {
                    if (tips.name().equals(market.country + "_DIVERGENCE_TIPS_LOCATION")) {
                        types.add(tips);
                    }
                }
                for (ChartType type : types) {
                    String range = market.country.toLowerCase();
                    output.writeTag(1, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED);
                    output.writeUInt32NoTag(com.google.protobuf.CodedOutputStream.computeInt32Size(1, type.ordinal())
                            + com.google.protobuf.CodedOutputStream.computeStringSize(2, range)
                            + com.google.protobuf.CodedOutputStream.computeInt64Size(3, time));
                    output.writeInt32(1, type.ordinal());
                    output.writeString(2, range);
                    output.writeInt64(3, time);
                }
            }
            output.flush();
            byte[] list = bytes.toByteArray();
            session.send(PacketType.ProtocolBuffer, 2, 0, new Payload().string(name).u16(list.length).bytes(list));
        });
        server.onFrame(PacketType.TA, 26, (req, session) -> {
            int stored = req.payload().readBits(16);
            List<String[]> rows = new ArrayList<>();
            for (String line : Files.readAllLines(Paths.get(System.getProperty("stubs.data", "stubs/data"), "emerging.csv"))) {
                if (!line.startsWith("#") && line.split(",").length >= 3) {
                    rows.add(line.split(","));
                }
            }
            // the version is the row count; a store that holds another (33: none yet) gets every row
            List<String[]> added = stored == rows.size() ? List.of() : rows;
            Payload out = new Payload().u16(rows.size()).u8(0).u8(added.size());
            for (String[] f : added) {
                out.u16(Integer.parseInt(f[0])).string(f[1]).string(f[2]);
            }
            session.send(PacketType.TA, 26, 0, out);
        });
        server.onFrame(PacketType.Securities, 2, (req, session) -> {
            BitReader in = req.payload();
            int count = in.readBits(8);
            Set<Integer> quoted = new HashSet<>();
            subscribed(session, "detail").clear();
            for (int i = 0; i < count; i++) {
                int section = in.readBits(8);
                int id = in.readBits(32);
                MarketData.Symbol symbol = server.data().symbol(id);
                List<MarketData.Bar> bars = symbol == null ? null : server.data().bars(symbol.key(), 'D');
                if (bars == null || bars.isEmpty()) {
                    continue;
                }
                boolean first = quoted.add(id);
                if (first) {
                    session.send(PacketType.Securities, 2, id, stockQuote(server.data(), session, symbol, bars));
                }
                Payload body = section(finance, section, symbol, bars);
                if (body != null) {
                    session.send(PacketType.Securities, 2, id, body);
                }
                if (first) {
                    ticks.pushNewest(session, symbol);
                    subscribed(session, "detail").add(id);
                }
            }
            update(server, session);
        });
    }

    /** The ids of one kind of the connection's subscriptions: "page", "items" or "detail". */
    @SuppressWarnings("unchecked")
    static Set<Integer> subscribed(Session session, String kind) {
        synchronized (session.state) {
            return (Set<Integer>) session.state.computeIfAbsent(kind, k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
        }
    }

    /** Every id the connection holds a subscription of. */
    static Set<Integer> subscribed(Session session) {
        Set<Integer> ids = new HashSet<>(subscribed(session, "page"));
        ids.addAll(subscribed(session, "items"));
        ids.addAll(subscribed(session, "detail"));
        return ids;
    }

    /** Starts the connection's updates once: every UPDATE_MILLIS while it is connected, the quote of each subscribed id that moved. */
    static void update(StandInServer server, Session session) {
        synchronized (session.state) {
            if (session.state.putIfAbsent("updates", Boolean.TRUE) != null) {
                return;
            }
        }
        Thread updates = new Thread(() -> {
            try {
                while (server.sessions().contains(session)) {
                    Thread.sleep(UPDATE_MILLIS);
                    for (int id : subscribed(session)) {
                        MarketData.Symbol symbol = server.data().symbol(id);
                        List<MarketData.Bar> bars = server.data().bars(symbol.key(), 'D');
                        if (!bars.isEmpty() && !tick(bars).equals(quoted(session).get(id))) {
                            session.send(PacketType.RT, 1, id, stockQuote(server.data(), session, symbol, bars));
                        }
                    }
                }
            } catch (java.io.IOException | InterruptedException closed) {
                // the connection ended
            }
        }, "stand-in updates");
        updates.setDaemon(true);
        updates.start();
    }

    /** The day's open, high, low, close and volume that each id's last quote on the connection gave. */
    @SuppressWarnings("unchecked")
    static java.util.Map<Integer, List<Float>> quoted(Session session) {
        synchronized (session.state) {
            return (java.util.Map<Integer, List<Float>>) session.state.computeIfAbsent("quoted", k -> new java.util.concurrent.ConcurrentHashMap<>());
        }
    }

    static List<Float> tick(List<MarketData.Bar> bars) {
        MarketData.Bar today = bars.get(bars.size() - 1);
        return List.of(today.open, today.high, today.low, today.close, today.volume);
    }

    /** The first market of the data file in a country: one set of download-control items a country. */
    static String firstOf(MarketData data, String country) {
        for (MarketData.Market market : data.markets) {
            if (market.country.equals(country)) {
                return market.id;
            }
        }
        return null;
    }

    /** The MarketId ordinal of the symbol's sector market (an index with no sector: TSE). */
    static int marketOf(MarketData data, MarketData.Symbol symbol) {
        for (MarketData.Sector sector : data.sectors) {
            if (sector.id == symbol.sector) {
                return MarketId.valueOf(sector.market).ordinal();
            }
        }
        return MarketId.TaiwanStockTSE.ordinal();
    }

    /**
     * Section 1: the last bar (today's session) as today's quote against the close before it,
     * stamped with the minute of the day it is sent; the connection keeps what it gave.
     */
    static Payload stockQuote(MarketData data, Session session, MarketData.Symbol symbol, List<MarketData.Bar> bars) {
        MarketData.Bar today = bars.get(bars.size() - 1);
        quoted(session).put(symbol.id, tick(bars));
        float reference = bars.size() > 1 ? bars.get(bars.size() - 2).close : today.open;
        float tick = today.close >= 100 ? 0.5f : 0.05f;
        float volume = today.volume * symbol.volumeUnit();
        List<MarketData.Bar> minutes = data.bars(symbol.key(), '1');
        java.time.LocalTime now = java.time.LocalTime.now();
        Payload p = new Payload().u8(1).u8(1)
                .bits(16, MarketData.packDate(today.date)).bits(12, now.getHour() * 60 + now.getMinute()).bits(1, 0)
                .u32(0)
                .relative(0f, reference)
                .relative(reference, reference * 1.1f)
                .relative(reference, reference * 0.9f)
                .relative(reference, today.open)
                .relative(reference, today.high)
                .relative(reference, today.low)
                .relative(reference, today.close)
                .relative(reference, today.close - tick)
                .relative(reference, today.close + tick)
                // the last deal's volume is the day's last minute's (TickAnswers' last tick)
                // a market index's amount is its turnover, which is its volume
                .floatValue(volume).floatValue(minutes.isEmpty() ? 0f : minutes.get(minutes.size() - 1).volume * symbol.volumeUnit()).floatValue(symbol.volumeUnit() > 1 ? volume : volume * today.close)
                .bits(4, symbol.type.ordinal());
        switch (symbol.type) {
            case Warrant:
            case ETF:
                p.relative(reference, reference);
                break;
            case Future:
                p.relative(reference, today.close).relative(reference, today.close)
                        .relative(reference, reference).floatValue(0f).floatValue(0f);
                break;
            case MarketIndex: {
                float[] f = indexFigures(data, symbol);
                p.floatValue(f[0]).floatValue(f[1]).floatValue(f[2]).floatValue(f[3])
                        .floatValue(f[4]).floatValue(f[5]).u16((int) f[6]).u16((int) f[7]).u16((int) f[8]);
                break;
            }
            default:
                break;
        }
        return p.u8(0).bits(4, 0).bits(4, 0).u32(0).u32(0).u8(0);
    }

    /**
     * A market index's orders, deals and breadth, over the stocks and ETFs of its exchange, in the
     * order of the quote's index section: sell orders, buy orders, buy volume, sell volume, deal
     * volume, deals, then the stocks that rose, fell and stayed flat against the close before. The
     * deals are each one's ticks (TickAnswers.ticks: its minute bars of the day); the orders are
     * the resting levels of its book (TickAnswers.pushBook) and the deals that took the other side.
     */
    static float[] indexFigures(MarketData data, MarketData.Symbol index) {
        float[] f = new float[9];
        for (MarketData.Symbol s : data.symbols) {
            List<MarketData.Bar> bars = data.bars(s.key(), 'D');
            if (!s.exchange.equals(index.exchange) || (s.type != SecurityType.Stock && s.type != SecurityType.ETF) || bars.size() < 2) {
                continue;
            }
            MarketData.Bar day = bars.get(bars.size() - 1);
            for (int level = 0; level < 5; level++) {
                f[1]++;
                f[2] += TickAnswers.volumeAt(day, level, 0);
                f[0]++;
                f[3] += TickAnswers.volumeAt(day, level, 1);
            }
            for (MarketData.Bar minute : data.bars(s.key(), '1')) {
                if (minute.date.equals(day.date)) {
                    // dealt at the ask (a buy order took it) when the minute closed at or above its open
                    boolean outer = minute.close >= minute.open;
                    f[outer ? 1 : 0]++;
                    f[outer ? 2 : 3] += minute.volume;
                    f[4] += minute.volume;
                    f[5]++;
                }
            }
            float before = bars.get(bars.size() - 2).close;
            f[day.close > before ? 6 : day.close < before ? 7 : 8]++;
        }
        return f;
    }

    /** Sections 2 to 4; another section has no answer. */
    static Payload section(FundamentalAnswers finance, int section, MarketData.Symbol symbol, List<MarketData.Bar> bars) {
        switch (section) {
            case 2: {
                float high = 0f;
                float low = Float.MAX_VALUE;
                for (MarketData.Bar bar : bars.subList(Math.max(0, bars.size() - 260), bars.size())) {
                    high = Math.max(high, bar.high);
                    low = Math.min(low, bar.low);
                }
                return new Payload().u8(1).u8(2).relative(0f, high).relative(0f, low);
            }
            case 3: {
                // the values the quote panel reads (IndexValues): the EPS of the last four quarters
                // and the price-to-book ratio (close over equity a NT$10 share) of fundamentals.csv
                float earnings = 0f;
                for (FundamentalAnswers.Row quarter : FundamentalAnswers.newest(finance.rows(symbol, "quarterly_eps"), 4)) {
                    earnings += Float.parseFloat(quarter.values[0]);
                }
                List<FundamentalAnswers.Row> balances = finance.rows(symbol, "balance");
                String[] balance = balances.isEmpty() ? null : balances.get(balances.size() - 1).values;
                float book = balance == null ? 0f : Float.parseFloat(balance[14]) / (Float.parseFloat(balance[12]) / 10);
                return new Payload().u8(1).u8(3).floatValue(earnings).floatValue(book > 0 ? bars.get(bars.size() - 1).close / book : 0f)
                        .floatValue(0f).floatValue(0f);
            }
            case 4: {
                // the average daily volume of the three months before today's session
                MarketData.Bar today = bars.get(bars.size() - 1);
                float volume = 0f;
                int days = 0;
                for (MarketData.Bar bar : bars.subList(0, bars.size() - 1)) {
                    if (bar.date.isAfter(today.date.minusMonths(3))) {
                        volume += bar.volume;
                        days++;
                    }
                }
                return new Payload().u8(1).u8(4).floatValue(days == 0 ? 0f : volume / days * symbol.volumeUnit());
            }
            default:
                return null;
        }
    }
}
