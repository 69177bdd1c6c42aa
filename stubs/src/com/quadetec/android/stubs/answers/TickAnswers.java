package com.quadetec.android.stubs.answers;

/*
 * Stand-in server (stubs/): the tick, book and depth answers, computed from the request and
 * the minute bars of the data file (one tick a minute bar of the last day: price the close, dealt
 * at the ask when the minute closed at or above its open, else at the bid, the other side one tick
 * away; the running volume).
 * Sources with sequence-numbered ticks (data.tick.IntradayTickHandler, TickPacketHandler,
 * DepthParser):
 * - after each Securities/2 quote answer, an RT/10 (RT/11 warrant, RT/12 index) push of the
 *   newest tick, which tells the app the newest sequence number;
 * - Securities/1 (u32 id, u16 from, u16 to) and Securities/28 (the same and a u8 ratio): the
 *   ticks of the range, as counted batches of 100;
 * - Command/2 form 2 (start of the bid/ask stream of one id): an RT/2 five-level book;
 * - Securities/12 (u16 count, then u32 id, u8 1, u8 depth): the emerging-market depth, each side
 *   a price and levels of broker id, emerging stock id and volume (stubs/data/brokers.csv,
 *   emerging.csv).
 * Lpcb sources (data.tick.TickHandler, BatchTickHandler, TickDispatchParser, DepthParser):
 * - bSecurities/3 (prefixed "EX:CODE", u8 query method, u32 last time hhmmsscc, u32 0): the
 *   ticks after the last time, 100 a frame (an index's running volume in NT$, as its quote's);
 * - bSecurities/1 (u8 1, u8 type, u8 1, prefixed "EX:CODE"): the snapshot of that type (1 quote,
 *   2 bid/ask, 3 level prices, 4 warrant values, 5 future values);
 * - Command/24 (u8 command type, u8 mode, u32 time, u16 count, u32 ids): the acknowledgement,
 *   then for a set focus (type 1) each id's quote record (bSecurities/1 type 1) and inner and
 *   outer volume (bRT/31), for a bid/ask
 *   query (type 2) each id's book (bRT/2).
 * A connection that has sent a bSecurities request is an Lpcb source: its Securities/12 depth
 * answer takes that source's form.
 */
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.stubs.MarketData;
import com.quadetec.android.stubs.Payload;
import com.quadetec.android.stubs.Request;
import com.quadetec.android.stubs.Session;
import com.quadetec.android.stubs.StandInServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

class TickAnswers {
    private static final String LPCB = "lpcb";
    private StandInServer server;

    void register(StandInServer server) {
        this.server = server;
        server.onFrame(PacketType.Securities, 1, (req, s) -> tickRange(req, s, false));
        server.onFrame(PacketType.Securities, 28, (req, s) -> tickRange(req, s, true));
        server.onFrame(PacketType.Securities, 12, this::depth);
        server.onFrame(PacketType.bSecurities, 3, this::lpcbTicks);
        server.onFrame(PacketType.bSecurities, 1, this::lpcbSnapshot);
        server.onFrame(PacketType.Command, 24, this::focus);
    }

    /** One tick: a minute bar of the last day, numbered from 1. */
    static final class Tick {
        int sn, minute, time;
        float price, ask, bid, volume, total;
    }

    /** The ticks of the symbol's last day with minute bars, oldest first. */
    List<Tick> ticks(MarketData.Symbol symbol) {
        List<MarketData.Bar> bars = server.data().bars(symbol.key(), '1');
        List<Tick> out = new ArrayList<>();
        if (bars.isEmpty()) {
            return out;
        }
        java.time.LocalDate day = bars.get(bars.size() - 1).date;
        float total = 0;
        for (MarketData.Bar bar : bars) {
            if (!bar.date.equals(day)) {
                continue;
            }
            Tick t = new Tick();
            t.sn = out.size() + 1;
            t.minute = bar.time / 100 * 60 + bar.time % 100;
            t.time = bar.time * 10000;
            t.price = bar.close;
            float step = tickSize(bar.close);
            // a minute that closed at or above its open dealt at the ask (outer), else at the bid (inner)
            boolean outer = bar.close >= bar.open;
            t.ask = outer ? bar.close : bar.close + step;
            t.bid = outer ? bar.close - step : bar.close;
            t.volume = bar.volume;
            total += bar.volume;
            t.total = total;
            out.add(t);
        }
        return out;
    }

    /**
     * Records in groups of 100, each group a frame of its own that the app reads whole (frames
     * are handed to the parsers one by one); no records give one empty group.
     */
    static List<List<Payload>> chunks(List<Payload> records) {
        List<List<Payload>> out = new ArrayList<>();
        for (int i = 0; i < records.size() || out.isEmpty(); i += 100) {
            out.add(records.subList(Math.min(i, records.size()), Math.min(i + 100, records.size())));
        }
        return out;
    }

    static float tickSize(float price) {
        return price >= 100 ? 0.5f : 0.05f;
    }

    /** The start minute of the symbol's market's first session (IntradayTickHandler's offset). */
    int sessionStart(MarketData.Symbol symbol) {
        String market = null;
        for (MarketData.Sector sector : server.data().sectors) {
            if (sector.id == symbol.sector) {
                market = sector.market;
            }
        }
        for (MarketData.Market m : server.data().markets) {
            if (m.id.equals(market == null ? "TaiwanStockTSE" : market)) {
                return m.sessions[0];
            }
        }
        return 9 * 60;
    }

    /** The reference price that the quote answer of QuoteAnswers sends: the close before the last bar. */
    float reference(MarketData.Symbol symbol) {
        List<MarketData.Bar> bars = server.data().bars(symbol.key(), 'D');
        if (bars.isEmpty()) {
            return 0f;
        }
        return bars.size() > 1 ? bars.get(bars.size() - 2).close : bars.get(bars.size() - 1).open;
    }

    static int tickKind(MarketData.Symbol symbol) {
        return symbol.type == SecurityType.MarketIndex ? 12 : symbol.type == SecurityType.Warrant ? 11 : 10;
    }

    /** One tick record body in IntradayTickHandler's form for kind 10, 11 or 12. */
    Payload tickBody(MarketData.Symbol symbol, Tick t, Payload p) {
        float reference = reference(symbol);
        int position = Math.max(0, t.minute - sessionStart(symbol));
        int kind = tickKind(symbol);
        if (kind == 10) {
            return p.bits(10, position).bits(1, 0).u16(t.sn).relative(reference, t.price).bits(1, 0)
                    .u32((int) t.total).relative(t.price, t.ask).relative(t.price, t.bid);
        }
        if (kind == 11) {
            return p.bits(10, position).u16(t.sn).relative(reference, t.price).bits(1, 1).bits(1, 0)
                    .u32((int) t.total);
        }
        MarketData.Bar day = server.data().last(symbol.key());
        p.bits(10, position).u16(t.sn).relative(reference, t.price).bits(1, 0).u32((int) t.total);
        // the index summary in whole numbers: open, high, low, close, volume, turnover, and the
        // rising, falling and flat stocks (QuoteAnswers.indexFigures)
        float[] f = QuoteAnswers.indexFigures(server.data(), symbol);
        return p.u32(Math.round(day.open)).u32(Math.round(day.high)).u32(Math.round(day.low))
                .u32(Math.round(t.price)).u32((int) t.total).u32((int) (t.total * t.price)).u16((int) f[6]).u16((int) f[7]).u16((int) f[8]);
    }

    /** The RT push of the newest tick, sent after the quote sections of a subscribed id. */
    void pushNewest(Session session, MarketData.Symbol symbol) throws IOException {
        List<Tick> ticks = ticks(symbol);
        if (ticks.isEmpty()) {
            return;
        }
        Tick newest = ticks.get(ticks.size() - 1);
        session.send(PacketType.RT, tickKind(symbol), symbol.id, tickBody(symbol, newest, new Payload()));
    }

    /** Securities/1 and Securities/28: the numbered ticks from..to as one batch. */
    private void tickRange(Request req, Session session, boolean discrete) throws IOException {
        BitReader in = req.payload();
        int id = in.readInt();
        int from = in.readBits(16);
        int to = in.readBits(16);
        int ratio = discrete ? in.readBits(8) : 1;
        MarketData.Symbol symbol = server.data().symbol(id);
        if (symbol == null) {
            return;
        }
        List<Payload> records = new ArrayList<>();
        for (Tick t : ticks(symbol)) {
            // every tick of the range: a thinned range would leave gaps that the app asks for again
            if (t.sn >= from && t.sn <= to && ratio > 0) {
                records.add(tickBody(symbol, t, new Payload()));
            }
        }
        List<Payload> parts = new ArrayList<>();
        for (List<Payload> chunk : chunks(records)) {
            Payload out = new Payload().u16(chunk.size()).u8(tickKind(symbol));
            for (Payload record : chunk) {
                byte[] body = record.toBytes();
                out.u8(body.length).bytes(body);
            }
            parts.add(out);
        }
        session.sendParts(PacketType.Securities, discrete ? 28 : 1, id, parts);
    }

    /** Command/2 form 2: the five-level book of one id as an RT/2 push (PriceLevels.decodeLevels). */
    void pushBook(Session session, int id) throws IOException {
        MarketData.Symbol symbol = server.data().symbol(id);
        MarketData.Bar day = symbol == null ? null : server.data().last(symbol.key());
        if (day == null) {
            return;
        }
        float step = tickSize(day.close);
        float reference = reference(symbol);
        Payload p = new Payload().bits(3, 5);
        for (int level = 0; level < 5; level++) {
            float bid = day.close - step * (level + 1);
            float ask = day.close + step * (level + 1);
            int bidVolume = volumeAt(day, level, 0);
            int askVolume = volumeAt(day, level, 1);
            if (level == 0) {
                p.relative(reference, bid).u32(bidVolume).relative(reference, ask).u32(askVolume);
            } else {
                p.bits(1, 0).relative(bid + step, bid).u32(bidVolume).bits(1, 0).relative(ask - step, ask).u32(askVolume);
            }
        }
        session.send(PacketType.RT, 2, id, p);
    }

    /** A level's volume: a share of the day's volume that falls off with the distance. */
    static int volumeAt(MarketData.Bar day, int level, int side) {
        return Math.max(1, (int) (day.volume / (20 + 10 * level + 5 * side)));
    }

    /** Securities/12: the depth of each id (u16 count, then u32 id, u8 1, u8 depth each). */
    private void depth(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        int count = in.readBits(16);
        List<String[]> brokers = rows("brokers.csv", 4);
        List<String[]> emerging = rows("emerging.csv", 3);
        for (int i = 0; i < count; i++) {
            int id = in.readInt();
            in.readBits(16);
            MarketData.Symbol symbol = server.data().symbol(id);
            MarketData.Bar day = symbol == null ? null : server.data().last(symbol.key());
            if (day == null) {
                continue;
            }
            float step = tickSize(day.close);
            int levels = Math.min(5, Math.min(brokers.size(), emerging.size()));
            if (Boolean.TRUE.equals(session.state.get(LPCB))) {
                Payload p = new Payload().u8(1).string(symbol.exchange + ":" + symbol.code).u8(2);
                lpcbSide(p, day.close - step, day, brokers, emerging, levels, 0);
                lpcbSide(p, day.close + step, day, brokers, emerging, levels, 1);
                session.send(PacketType.Securities, 12, id, p);
            } else {
                Payload p = new Payload().u8(1).bits(2, 2);
                float reference = reference(symbol);
                p.relative(reference, day.close - step).bits(3, levels);
                for (int level = 0; level < levels; level++) {
                    p.u16(Integer.parseInt(brokers.get(level)[0])).u16(Integer.parseInt(emerging.get(level)[0]))
                            .floatValue(volumeAt(day, level, 0));
                }
                p.relative(reference, day.close + step).bits(3, levels);
                for (int level = 0; level < levels; level++) {
                    p.u16(Integer.parseInt(brokers.get(levels - 1 - level)[0]))
                            .u16(Integer.parseInt(emerging.get(level)[0])).floatValue(volumeAt(day, level, 1));
                }
                session.send(PacketType.Securities, 12, id, p);
            }
        }
    }

    private static void lpcbSide(Payload p, float price, MarketData.Bar day, List<String[]> brokers,
                                 List<String[]> emerging, int levels, int side) {
        p.doubleValue(price).u8(levels);
        for (int level = 0; level < levels; level++) {
            p.string(brokers.get(side == 0 ? level : levels - 1 - level)[0])
                    .u16(Integer.parseInt(emerging.get(level)[0])).doubleValue(volumeAt(day, level, side));
        }
    }

    /** bSecurities/3: the ticks after the request's last time (TickHandler, body type 3 or 4). */
    private void lpcbTicks(Request req, Session session) throws IOException {
        session.state.put(LPCB, Boolean.TRUE);
        BitReader in = req.payload();
        MarketData.Symbol symbol = server.data().symbol(in.readPrefixedString());
        int method = in.readBits(8);
        int lastTime = in.readInt();
        if (symbol == null) {
            return;
        }
        boolean index = symbol.type == SecurityType.MarketIndex;
        List<Payload> records = new ArrayList<>();
        for (Tick t : ticks(symbol)) {
            if (t.time <= lastTime) {
                continue;
            }
            Payload r = new Payload();
            if (index) {
                r.u16(1 | 2).u32(t.time).doubleValue(t.price).doubleValue(t.total * symbol.volumeUnit());
            } else {
                r.u16(1 | 2 | 4 | 8).u32(t.time).u8(0).doubleValue(t.price).doubleValue(t.total).doubleValue(t.volume)
                        .doubleValue(t.ask).doubleValue(t.bid);
            }
            records.add(r);
        }
        List<Payload> parts = new ArrayList<>();
        for (List<Payload> chunk : chunks(records)) {
            Payload out = new Payload().u32(symbol.id).u8(method).u32(chunk.size());
            if (!chunk.isEmpty()) {
                out.u8(index ? 4 : 3);
                for (Payload r : chunk) {
                    byte[] body = r.toBytes();
                    out.u8(body.length).bytes(body);
                }
            }
            parts.add(out);
        }
        session.sendParts(PacketType.bSecurities, 3, symbol.id, parts);
    }

    /** bSecurities/1: one snapshot record of the asked type (BatchTickHandler). */
    private void lpcbSnapshot(Request req, Session session) throws IOException {
        session.state.put(LPCB, Boolean.TRUE);
        BitReader in = req.payload();
        in.readBits(8);
        int type = in.readBits(8);
        int count = in.readBits(8);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            codes.add(in.readPrefixedString());
        }
        session.send(PacketType.bSecurities, 1, 0, snapshot(type, codes));
    }

    /** A BatchTickHandler record list of one type for the codes ("EX:CODE"). */
    Payload snapshot(int type, List<String> codes) {
        Payload out = new Payload().u8(1).u8(type).u8(codes.size());
        for (String code : codes) {
            MarketData.Symbol symbol = server.data().symbol(code);
            List<MarketData.Bar> bars = symbol == null ? List.of() : server.data().bars(symbol.key(), 'D');
            out.string(code);
            if (bars.isEmpty()) {
                out.u8(0);
                continue;
            }
            MarketData.Bar day = bars.get(bars.size() - 1);
            float reference = reference(symbol);
            float step = tickSize(day.close);
            out.u8(1);
            switch (type) {
                case 1:
                    // bits 0 (prices and volumes), 2 (limits) and 8 (52-week range)
                    float high = 0f;
                    float low = Float.MAX_VALUE;
                    for (MarketData.Bar bar : bars.subList(Math.max(0, bars.size() - 260), bars.size())) {
                        high = Math.max(high, bar.high);
                        low = Math.min(low, bar.low);
                    }
                    out.u32(1 | 4 | 256).u16(0).u32(0).doubleValue(day.close).doubleValue(day.open)
                            .doubleValue(day.high).doubleValue(day.low).doubleValue(day.close)
                            .doubleValue(day.volume).doubleValue(day.volume).doubleValue(133000)
                            .doubleValue(reference * 1.1).doubleValue(reference * 0.9)
                            .doubleValue(high).doubleValue(low);
                    break;
                case 2:
                    out.u16(1).doubleValue(day.close - step).doubleValue(day.close + step)
                            .doubleValue(volumeAt(day, 0, 0));
                    break;
                case 3:
                    out.u16(1);
                    for (int level = 1; level <= 5; level++) {
                        out.doubleValue(day.close + step * (level - 3));
                    }
                    break;
                case 4:
                    // implied volatility, delta, leverage and premium of a warrant on its close
                    out.u16(1).doubleValue(0.3).doubleValue(0.5).doubleValue(day.close / Math.max(step, day.close / 10))
                            .doubleValue(0.05);
                    break;
                case 5:
                    out.u16(1).doubleValue(day.close).doubleValue(reference).doubleValue(reference * 1.1)
                            .doubleValue(reference * 0.9).doubleValue(day.volume);
                    break;
                default:
                    out.u16(0);
                    break;
            }
        }
        return out;
    }

    /** Command/24: the acknowledgement; a bid/ask query (type 2) also gets a bRT/2 book per id. */
    private void focus(Request req, Session session) throws IOException {
        session.state.put(LPCB, Boolean.TRUE);
        BitReader in = req.payload();
        int command = in.readBits(8);
        in.readBits(8); // mode
        int time = in.readInt();
        int count = in.readBits(16);
        session.send(PacketType.Command, 24, 0, new Payload().u32(time).u8(0));
        for (int i = 0; i < count; i++) {
            int id = in.readInt();
            MarketData.Symbol symbol = server.data().symbol(id);
            MarketData.Bar day = symbol == null ? null : server.data().last(symbol.key());
            if (day == null) {
                continue;
            }
            if (command == 1) {
                // set focus: the stock's quote record
                session.send(PacketType.bSecurities, 1, 0, snapshot(1, List.of(symbol.exchange + ":" + symbol.code)));
                // and its inner and outer volume (bRT/31 bit 1): the day's deals at the bid and at the ask
                float inner = 0f;
                float outer = 0f;
                for (Tick t : ticks(symbol)) {
                    inner += t.price == t.bid ? t.volume : 0f;
                    outer += t.price == t.ask ? t.volume : 0f;
                }
                session.send(PacketType.bRT, 31, id, new Payload().u16(2).doubleValue(inner).doubleValue(outer));
                continue;
            }
            float step = tickSize(day.close);
            Payload p = new Payload().u8(0).u8(5);
            for (int level = 0; level < 5; level++) {
                p.doubleValue(day.close - step * (level + 1)).doubleValue(volumeAt(day, level, 0));
            }
            p.u8(5);
            for (int level = 0; level < 5; level++) {
                p.doubleValue(day.close + step * (level + 1)).doubleValue(volumeAt(day, level, 1));
            }
            session.send(PacketType.bRT, 2, id, p);
        }
    }

    static List<String[]> rows(String file, int columns) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("stubs.data", "stubs/data"), file))) {
            String[] f = line.split(",");
            if (!line.startsWith("#") && f.length >= columns) {
                out.add(f);
            }
        }
        return out;
    }
}
