/*
 * Stand-in server (stubs/): the market-data answers: sectors (Command/8, bCommand/8),
 * commodity search (Securities/6), bar history (TA/37 full and TA/38 compact form; daily bars
 * sliced by the request's dates or counts, weekly and monthly aggregated, 1- and 5-minute bars)
 * and trend channels with high and low points (EOD/11), all computed over stubs/data.
 * Registered by ClientAnswers.
 */
package com.quadetec.android.stubs.answers;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.MarketId;
import com.quadetec.android.stubs.MarketData;
import com.quadetec.android.stubs.MarketData.Bar;
import com.quadetec.android.stubs.Payload;
import com.quadetec.android.stubs.Request;
import com.quadetec.android.stubs.Session;
import com.quadetec.android.stubs.StandInServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class MarketAnswers {
    /** The sector list's version: a client that holds it gets no records. */
    static final int SECTOR_VERSION = 1;
    static final int SEARCH_PAGE = 20;
    static final int BARS_PER_FRAME = 200;

    private final StandInServer server;

    MarketAnswers(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.onFrame(PacketType.Command, 8, this::sectors);
        server.onFrame(PacketType.bCommand, 8, this::sectorsWithMembers);
        server.onFrame(PacketType.Securities, 6, this::search);
        server.onFrame(PacketType.TA, 37, (req, s) -> bars(req, s, false));
        server.onFrame(PacketType.TA, 38, (req, s) -> bars(req, s, true));
        server.onFrame(PacketType.EOD, 11, this::trendChannels);
    }

    private MarketData data() {
        return server.data();
    }

    // ------------------------------------------------------------------ sectors

    /** The type field of a sector record: one bit a kind of security. */
    static int typeMask(SecurityType t) {
        switch (t) {
        case News:
            return 1;
        case Warrant:
            return 4;
        case Index:
        case MarketIndex:
            return 8;
        case Future:
            return 16;
        case Option:
            return 32;
        case Forex:
            return 64;
        default:
            return 2;
        }
    }

    private void sectorHead(Payload out, MarketData.Sector sec, int reservedBits) {
        boolean leaf = data().sectors.stream().noneMatch(child -> child.parent == sec.id); // lists members
        out.u16(sec.id).bits(reservedBits, 0).bits(1, 0).bits(1, 0).bits(1, 0).bits(1, leaf ? 1 : 0);
        out.u16(typeMask(sec.type)).u8(0).string(sec.name).u16(sec.parent);
        if (sec.parent == 0)
            out.u8(1).u8(MarketId.valueOf(sec.market).ordinal());
    }

    /** Command/8 (id, 1, the client's sector version, 0): every sector, unless it is current. */
    private void sectors(Request req, Session s) throws IOException {
        BitReader in = req.payload();
        in.readBits(16);
        in.readBits(8);
        int clientVersion = in.readBits(16);
        List<MarketData.Sector> list = clientVersion >= SECTOR_VERSION ? List.of() : data().sectors;
        Payload out = new Payload().u16(SECTOR_VERSION).u16(list.size());
        for (MarketData.Sector sec : list)
            sectorHead(out, sec, 4);
        out.u16(0);
        s.send(PacketType.Command, 8, 0, out);
    }

    /** bCommand/8 (0, flag, version, [ids]): the asked sectors (all without ids) with their index symbols ("EXCH:CODE"). */
    private void sectorsWithMembers(Request req, Session s) throws IOException {
        BitReader in = req.payload();
        in.readBits(16);
        in.readBits(8);
        in.readBits(16);
        List<Integer> ids = new ArrayList<>();
        if (in.readBits(8) == 1)
            for (int i = in.readBits(16); i > 0; i--)
                ids.add(in.readBits(16));
        List<MarketData.Sector> list = new ArrayList<>();
        for (MarketData.Sector sec : data().sectors)
            if (ids.isEmpty() || ids.contains(sec.id))
                list.add(sec);
        Payload out = new Payload().u16(SECTOR_VERSION).u16(list.size());
        for (MarketData.Sector sec : list) {
            Payload rec = new Payload();
            sectorHead(rec, sec, 12);
            List<String> members = new ArrayList<>();
            for (MarketData.Symbol sym : data().symbols)
                if (sym.sector == sec.id && (sym.type == SecurityType.Index || sym.type == SecurityType.MarketIndex))
                    members.add(sym.exchange + ":" + sym.code);
            rec.u8(members.size());
            for (String m : members)
                rec.string(m);
            byte[] b = rec.toBytes();
            out.u8(b.length).bytes(b);
        }
        out.u16(0);
        s.send(PacketType.bCommand, 8, 0, out);
    }

    // ------------------------------------------------------------------ search

    /** Securities/6 (0, 0xff, page, mode, key): the symbols whose code or name starts with the key. */
    private void search(Request req, Session s) throws IOException {
        BitReader in = req.payload();
        in.readBits(16);
        in.readBits(8);
        int page = Math.max(1, in.readBits(8));
        int mode = in.readBits(4);
        int flags = in.readBits(4);
        byte[] keyBytes = in.readBytes(8 * in.readBits(8));
        String key = new String(keyBytes, StandardCharsets.UTF_8);
        List<MarketData.Symbol> found = new ArrayList<>();
        for (MarketData.Symbol sym : data().symbols) {
            boolean byCode = sym.code.toUpperCase().startsWith(key.toUpperCase());
            boolean byName = mode != 0 && sym.name.startsWith(key);
            if (key.isEmpty() || byCode || byName)
                found.add(sym);
        }
        int from = Math.min((page - 1) * SEARCH_PAGE, found.size());
        List<MarketData.Symbol> pageList = found.subList(from, Math.min(from + SEARCH_PAGE, found.size()));
        Payload out = new Payload().bits(4, mode).bits(4, flags).u8(keyBytes.length).bytes(keyBytes).u8(pageList.size());
        for (MarketData.Symbol sym : pageList)
            out.fixed(sym.exchange, 2).string(sym.code).u8(sym.type.ordinal()).string(sym.name);
        if (page == 1)
            out.u8(1).u16(found.size());
        else
            out.u8(0);
        s.send(PacketType.Securities, 6, 0, out);
    }

    // ------------------------------------------------------------------ bars

    static int minutes(int hhmm) {
        return hhmm / 100 * 60 + hhmm % 100;
    }

    /**
     * The bars a request asks for: query type 0 dates start..end, 1 the last max bars, 2 the last
     * count bars dated on or before end (packed dates compare as numbers).
     */
    static List<Bar> slice(List<Bar> bars, int queryType, int a, int b) {
        List<Bar> out = new ArrayList<>();
        if (queryType == 0) {
            for (Bar bar : bars) {
                int d = MarketData.packDate(bar.date);
                if (d >= a && d <= b)
                    out.add(bar);
            }
            return out;
        }
        int end = bars.size();
        int count = a;
        if (queryType == 2) {
            count = b;
            while (end > 0 && MarketData.packDate(bars.get(end - 1).date) > a)
                end--;
        }
        return new ArrayList<>(bars.subList(Math.max(0, end - count), end));
    }

    /** TA/37 and TA/38: id "EXCH:CODE", period, category, query type and its values. */
    private void bars(Request req, Session s, boolean compact) throws IOException {
        BitReader in = req.payload();
        if (compact) {
            in.readPrefixedString();
            in.readBits(32);
        }
        String id = in.readPrefixedString();
        char period = (char) in.readBits(8);
        in.readBits(8); // category: the server knows the symbol's type
        int queryType = in.readBits(8);
        int a = in.readBits(16);
        int b = queryType == 1 ? 0 : in.readBits(16);
        MarketData.Symbol sym = data().symbol(id);
        boolean future = sym != null && sym.type == SecurityType.Future;
        boolean minute = period == '1' || period == '5';
        List<Bar> history = new ArrayList<>(data().bars(id, period));
        // today's minutes come with the session's ticks, from which the app builds them: the
        // minute history holds the days before
        history.removeIf(bar -> minute && bar.date.equals(data().last(id).date));
        List<Bar> bars = sym == null ? List.of() : slice(history, queryType, a, b);
        List<Payload> parts = new ArrayList<>();
        int i = 0;
        do {
            List<Bar> chunk = bars.subList(i, Math.min(i + BARS_PER_FRAME, bars.size()));
            Payload out = new Payload();
            if (compact)
                out.string(id).u16(0).u16(0).u16(0);
            out.string(id).u8(period).u16(chunk.size());
            int lastDate = -1;
            for (Bar bar : chunk) {
                int date = MarketData.packDate(bar.date);
                if (minute) {
                    out.bits(1, date != lastDate ? 1 : 0);
                    if (date != lastDate)
                        out.u16(date);
                    out.bits(12, minutes(bar.time));
                    lastDate = date;
                } else {
                    out.u16(date);
                }
                out.relative(0f, bar.open).relative(bar.open, bar.high).relative(bar.open, bar.low).relative(bar.open, bar.close);
                out.floatValue(bar.volume * sym.volumeUnit());
                if (future && !minute)
                    out.floatValue(0f); // open interest: the data file has none
            }
            parts.add(out);
            i += BARS_PER_FRAME;
        } while (i < bars.size());
        s.sendParts(PacketType.TA, compact ? 38 : 37, sym == null ? 0 : sym.id, parts);
    }

    // ------------------------------------------------------------------ trend channels

    /**
     * EOD/11 (id, period, start row, method[, max revisions, max rows]): the reply repeats id and
     * period, then method 1 the channels, 2 the high and low points, 3 both. Points are bars higher (lower) than the two on each side;
     * a channel runs from one point to the next: the least-squares line of the closes moved up to
     * touch the highs and down to touch the lows, given at both ends.
     */
    private void trendChannels(Request req, Session s) throws IOException {
        BitReader in = req.payload();
        String id = in.readPrefixedString();
        char period = (char) in.readBits(8);
        in.readBits(32);
        int method = in.readBits(8) & 3;
        int maxRows = Integer.MAX_VALUE;
        if (method == 1 || method == 3) {
            in.readBits(8);
            maxRows = in.readBits(16);
        }
        if (method == 0)
            method = 3;
        List<Bar> bars = data().bars(id, period);
        if (bars.size() > maxRows && maxRows > 0)
            bars = bars.subList(bars.size() - maxRows, bars.size());
        List<Integer> highs = new ArrayList<>(), lows = new ArrayList<>(), pivots = new ArrayList<>();
        for (int i = 2; i < bars.size() - 2; i++) {
            boolean high = true, low = true;
            for (int j = i - 2; j <= i + 2; j++) {
                if (j == i)
                    continue;
                high &= bars.get(i).high > bars.get(j).high;
                low &= bars.get(i).low < bars.get(j).low;
            }
            if (high)
                highs.add(i);
            if (low)
                lows.add(i);
            if (high || low)
                pivots.add(i);
        }
        Payload out = new Payload().string(id).u8(period).u8(method);
        if ((method & 1) != 0) {
            List<int[]> segments = new ArrayList<>();
            for (int k = 0; k + 1 < pivots.size(); k++)
                if (pivots.get(k + 1) - pivots.get(k) >= 3)
                    segments.add(new int[] { pivots.get(k), pivots.get(k + 1) });
            out.u32(0).u16(bars.isEmpty() ? 0 : MarketData.packDate(bars.get(bars.size() - 1).date));
            out.u16(segments.isEmpty() ? 0 : segments.get(0)[0]).u16(segments.size());
            for (int[] seg : segments) {
                int n = seg[1] - seg[0] + 1;
                double sx = 0, sy = 0, sxx = 0, sxy = 0;
                for (int x = 0; x < n; x++) {
                    double y = bars.get(seg[0] + x).close;
                    sx += x;
                    sy += y;
                    sxx += x * x;
                    sxy += x * y;
                }
                double slope = (n * sxy - sx * sy) / (n * sxx - sx * sx);
                double base = (sy - slope * sx) / n;
                double up = Double.NEGATIVE_INFINITY, down = Double.POSITIVE_INFINITY;
                for (int x = 0; x < n; x++) {
                    Bar bar = bars.get(seg[0] + x);
                    up = Math.max(up, bar.high - (base + slope * x));
                    down = Math.min(down, bar.low - (base + slope * x));
                }
                double left = base, right = base + slope * (n - 1);
                out.u16(MarketData.packDate(bars.get(seg[0]).date));
                out.floatValue((float) (left + up)).floatValue((float) (left + down));
                out.floatValue((float) (right + up)).floatValue((float) (right + down));
            }
        }
        if ((method & 2) != 0) {
            out.u16(highs.size());
            for (int i : highs)
                out.u16(MarketData.packDate(bars.get(i).date));
            out.u16(lows.size());
            for (int i : lows)
                out.u16(MarketData.packDate(bars.get(i).date));
        }
        s.send(PacketType.EOD, 11, 0, out);
    }
}
