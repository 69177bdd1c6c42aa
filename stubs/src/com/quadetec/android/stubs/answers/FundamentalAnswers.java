package com.quadetec.android.stubs.answers;

/*
 * Stand-in server (stubs/): the answers to the per-stock fundamental tables (the loaders of
 * data.finance.BarSeries). Each answer is keyed by the request's stock id and written in the
 * form the loader's parse() reads:
 * - facts (profiles, holders, EPS, revenue, dividends, statements, ex-rights dates, board
 *   holdings, holder transfers, KPI) come from stubs/data/fundamentals.csv, chosen by the
 *   request's date range, count or stored version;
 * - daily series (institutional trades and cost ranges, margin, three-main and futures
 *   positions, top brokers, trade-price distribution) are computed from the daily and minute bars
 *   of the data file: shares of each day's volume that follow the day's move.
 * Field layouts (one letter a field): f float, d double, h 16 bits (an 8-digit yyyymmdd value is
 * sent as the packed date), b 8 bits, B one bit, i 32 bits, s u8-length string, S u16-length
 * string; "[...]" repeats the group over the remaining values, after a u8 count.
 */
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.stubs.MarketData;
import com.quadetec.android.stubs.Payload;
import com.quadetec.android.stubs.Request;
import com.quadetec.android.stubs.Session;
import com.quadetec.android.stubs.StandInServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class FundamentalAnswers {
    /** One row of fundamentals.csv. */
    static final class Row {
        String symbol, table;
        int key;
        String[] values;
    }

    private final List<Row> rows = new ArrayList<>();
    private StandInServer server;
    /** The session's calendar, which moves the files' dates (MarketData.redate). */
    private static MarketData calendar;
    /** The rows last loaded, which the screener answers read for their fundamental terms. */
    static FundamentalAnswers loaded;

    void register(StandInServer server) throws IOException {
        this.server = server;
        calendar = server.data();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("stubs.data", "stubs/data"), "fundamentals.csv"),
                StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.trim().isEmpty()) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            Row row = new Row();
            row.symbol = f[0];
            row.table = f[1];
            row.key = key(f[2]);
            row.values = java.util.Arrays.copyOfRange(f, 3, f.length);
            rows.add(row);
        }
        loaded = this;
        // statements: request type char -> table and item count
        statements(PacketType.TA, 2, "Q:balance:16 R:combineBalance:16");
        statements(PacketType.TA, 3, "Q:income:21 R:combineIncome:21 D:accCombineIncome:21:combineIncome C:accIncome:21:income");
        statements(PacketType.TA, 4, "Q:key_ratio:31 R:combine_key_ratio:31");
        statements(PacketType.TA, 5, "Q:cash_flow:39 R:combine_cash_flow:39 D:acc_combine_cash_flow:39:combine_cash_flow C:acc_cash_flow:39:cash_flow");
        statements(PacketType.bTA, 2, "Q:balance_cn:16");
        statements(PacketType.bTA, 3, "C:accIncome_cn:11");
        statements(PacketType.bTA, 4, "Q:key_ratio_cn:9");
        statements(PacketType.bTA, 5, "C:acc_cash_flow_cn:11");
        statements(PacketType.bTA, 12, "Q:balance_us:33");
        statements(PacketType.bTA, 13, "Q:income_us:20");
        statements(PacketType.bTA, 14, "Q:key_ratio_us:15");
        statements(PacketType.CASH_FLOW_STATEMENT_US, 15, "Q:cash_flow_us:19");
        server.onFrame(PacketType.TA, 8, (req, s) -> versioned(req, s, PacketType.TA, 8,
                new String[] {null, "profile", "profile2", "profile3"},
                new String[] {null, "s h h s s s s h f f f s s S s", "f f", "[s s]"}));
        server.onFrame(PacketType.CN_TABLE, 8, (req, s) -> versioned(req, s, PacketType.CN_TABLE, 8,
                new String[] {null, "profile_cn", "profile3_cn"}, new String[] {null, "s s s h h d", "[s s]"}));
        server.onFrame(PacketType.TA, 21, (req, s) -> versioned(req, s, PacketType.TA, 21,
                new String[] {null, "meeting", "ex_right", "ex_dividend", "capital"},
                new String[] {null, "h h h h h h h h f f f", "h h h h h h h h", "h h h h h h h h", "h h h h h h h h f f f f"}));
        server.onFrame(PacketType.bTA, 21, (req, s) -> versioned(req, s, PacketType.bTA, 21,
                new String[] {null, "meeting_new", "ex_right_new", "ex_dividend_new", "capital_new", "tax_new"},
                new String[] {null, "h h h h h h h h d d d s", "h h h h h h h h h", "h h h h h h h h h",
                        "h h h h h h h h d d d d h", "d"}));
        server.onFrame(PacketType.CN_TABLE, 18, this::dividendCn);
        server.onFrame(PacketType.TA, 9, (req, s) -> counted(req, s, 9, "holders", "s f", false));
        server.onFrame(PacketType.TA, 16, (req, s) -> counted(req, s, 16, "products", "s f", false));
        server.onFrame(PacketType.bTA, 20, (req, s) -> counted(req, s, 20, "board_holding_cn", "s s d d d d", true));
        server.onFrame(PacketType.bTA, 28, (req, s) -> counted(req, s, 28, "investment_cn", "s d d s d d d", true));
        server.onFrame(PacketType.TA, 11, this::dividends);
        server.onFrame(PacketType.TA, 12, this::eps);
        server.onFrame(PacketType.TA, 29, this::revenue);
        server.onFrame(PacketType.TA, 18, this::dividendSplit);
        server.onFrame(PacketType.TA, 20, this::board);
        server.onFrame(PacketType.TA, 27, this::holderInfo);
        server.onFrame(PacketType.TA, 28, (req, s) -> holderTransfer(req, s, 28, "holder_transfer", "h s s f f f h f"));
        server.onFrame(PacketType.TA, 34, (req, s) -> holderTransfer(req, s, 34, "holder_transfer_new", "h s s f f f h f s"));
        server.onFrame(PacketType.KPI, 2, this::kpi);
        server.onFrame(PacketType.TA, 7, this::institute);
        server.onFrame(PacketType.TA, 6, this::trades);
        server.onFrame(PacketType.TA, 33, this::futuresTrades);
        server.onFrame(PacketType.TA, 13, this::margin);
        server.onFrame(PacketType.TA, 36, (req, s) -> periodic(req, s, 36, 8));
        server.onFrame(PacketType.TA, 35, (req, s) -> periodic(req, s, 35, 5));
        server.onFrame(PacketType.TA, 30, this::brokerTrades);
        server.onFrame(PacketType.Securities, 11, this::tradeHistory);
        server.onFrame(PacketType.bSecurities, 11, this::tradeHistory);
    }

    /**
     * A yyyymmdd text is a packed date, moved into the session's calendar (a month's end, which
     * dates a month's or a quarter's row, by whole years, so the months stay in order); another
     * number is taken as it is.
     */
    static int key(String text) {
        text = text.trim();
        if (text.length() == 8 && text.chars().allMatch(Character::isDigit)) {
            LocalDate date = LocalDate.parse(text, MarketData.DAY);
            return MarketData.packDate(date.getDayOfMonth() == date.lengthOfMonth() ? calendar.move(date) : calendar.redate(date));
        }
        return text.isEmpty() ? 0 : (int) Double.parseDouble(text);
    }

    /** The rows of one table of one stock, oldest first. */
    List<Row> rows(MarketData.Symbol symbol, String table) {
        List<Row> out = new ArrayList<>();
        for (Row row : rows) {
            if (row.table.equals(table) && row.symbol.equals(symbol.key())) {
                out.add(row);
            }
        }
        out.sort((a, b) -> Integer.compare(a.key, b.key));
        return out;
    }

    static List<Row> newest(List<Row> list, int count) {
        return list.subList(Math.max(0, list.size() - count), list.size());
    }

    static List<Row> between(List<Row> list, int from, int to) {
        List<Row> out = new ArrayList<>();
        for (Row row : list) {
            if (row.key >= from && row.key <= to) {
                out.add(row);
            }
        }
        return newest(out, 255);
    }

    /** Writes the values in the layout (see the head of this file). */
    static Payload write(Payload p, String layout, String[] values) {
        int[] at = {0};
        write(p, layout.trim().split(" +"), values, at);
        return p;
    }

    private static void write(Payload p, String[] tokens, String[] values, int[] at) {
        for (int t = 0; t < tokens.length; t++) {
            String token = tokens[t];
            if (token.startsWith("[")) {
                List<String> group = new ArrayList<>();
                for (; t < tokens.length; t++) {
                    group.add(tokens[t].replace("[", "").replace("]", ""));
                    if (tokens[t].endsWith("]")) {
                        break;
                    }
                }
                int count = (values.length - at[0]) / group.size();
                p.u8(count);
                for (int i = 0; i < count; i++) {
                    write(p, group.toArray(new String[0]), values, at);
                }
                continue;
            }
            String v = at[0] < values.length ? values[at[0]] : "0";
            at[0]++;
            switch (token) {
                case "f":
                    p.floatValue(Float.parseFloat(v));
                    break;
                case "d":
                    p.doubleValue(Double.parseDouble(v));
                    break;
                case "h":
                    p.u16(key(v));
                    break;
                case "b":
                    p.u8(key(v));
                    break;
                case "B":
                    p.bits(1, key(v));
                    break;
                case "i":
                    p.u32(key(v));
                    break;
                case "s":
                    p.string(v);
                    break;
                case "S":
                    p.text16(v);
                    break;
                default:
                    throw new IllegalArgumentException(token);
            }
        }
    }

    static String floats(int n) {
        return String.join(" ", java.util.Collections.nCopies(n, "f"));
    }

    /** The stock of a request that starts with its 32-bit id. */
    MarketData.Symbol stock(BitReader in) {
        return server.data().symbol(in.readInt());
    }

    /** Year-to-date rows: each quarter's values added to those of the earlier quarters of its year. */
    static List<Row> accumulated(List<Row> quarters) {
        List<Row> out = new ArrayList<>();
        for (Row quarter : quarters) {
            Row sum = new Row();
            sum.key = quarter.key;
            sum.values = new String[quarter.values.length];
            for (int i = 0; i < sum.values.length; i++) {
                double total = 0;
                for (Row row : quarters) {
                    if (row.key >> 9 == quarter.key >> 9 && row.key <= quarter.key) {
                        total += Double.parseDouble(row.values[i]);
                    }
                }
                sum.values[i] = String.valueOf(total);
            }
            out.add(sum);
        }
        return out;
    }

    /**
     * Statements: u32 id, type char, u8 1, u16 from, u16 to -> char, u8 count, (u16 date, floats).
     * A table given with a fourth field (the accumulated statements) is computed from that
     * quarterly table.
     */
    private void statements(PacketType type, int command, String tables) {
        Map<Integer, String[]> byChar = new HashMap<>();
        for (String t : tables.split(" ")) {
            String[] f = t.split(":");
            byChar.put((int) f[0].charAt(0), f);
        }
        server.onFrame(type, command, (req, session) -> {
            BitReader in = req.payload();
            MarketData.Symbol symbol = stock(in);
            int ch = in.readBits(8);
            in.readBits(8);
            int from = in.readBits(16);
            int to = in.readBits(16);
            String[] table = byChar.get(ch);
            if (symbol == null || table == null) {
                return;
            }
            List<Row> list = between(table.length > 3 ? accumulated(rows(symbol, table[3])) : rows(symbol, table[1]), from, to);
            Payload p = new Payload().u8(ch).u8(list.size());
            for (Row row : list) {
                // the US tables' records are doubles
                write(p.u16(row.key), floats(Integer.parseInt(table[2])).replace('f', table[1].endsWith("_us") ? 'd' : 'f'), row.values);
            }
            session.send(type, command, symbol.id, p);
        });
    }

    /**
     * A table held as one versioned block (profiles, ex-rights dates): u32 id, u8 subtype, u16
     * stored version -> subtype, u16 version (0: none), the block.
     */
    private void versioned(Request req, Session session, PacketType type, int command, String[] tables,
                           String[] layouts) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        int sub = in.readBits(8);
        if (symbol == null || sub <= 0 || sub >= tables.length) {
            return;
        }
        List<Row> list = rows(symbol, tables[sub]);
        Payload p = new Payload().u8(sub);
        if (list.isEmpty()) {
            p.u16(0);
        } else {
            Row row = list.get(list.size() - 1);
            write(p.u16(row.key), layouts[sub], row.values);
        }
        session.send(type, command, symbol.id, p);
    }

    /** CN dividends: u32 id, u16 version -> u16 version (0: none), seven doubles. */
    private void dividendCn(Request req, Session session) throws IOException {
        MarketData.Symbol symbol = stock(req.payload());
        if (symbol == null) {
            return;
        }
        List<Row> list = rows(symbol, "dividend_cn");
        Payload p = new Payload();
        if (list.isEmpty()) {
            p.u16(0);
        } else {
            Row row = list.get(list.size() - 1);
            write(p.u16(row.key), "d d d d d d d", row.values);
        }
        session.send(PacketType.CN_TABLE, 18, symbol.id, p);
    }

    /**
     * A list held as one block after its count (holders, products, CN board, CN investment): u32
     * id, u8, u16 version -> u8 count (0: none), u16 version, [u16 0,] count items.
     */
    private void counted(Request req, Session session, int command, String table, String item, boolean padded)
            throws IOException {
        MarketData.Symbol symbol = stock(req.payload());
        if (symbol == null) {
            return;
        }
        PacketType type = padded ? PacketType.bTA : PacketType.TA;
        List<Row> list = rows(symbol, table);
        int size = item.split(" ").length;
        Row row = list.isEmpty() ? null : list.get(list.size() - 1);
        int count = row == null ? 0 : row.values.length / size;
        Payload p = new Payload().u8(count);
        if (count > 0) {
            p.u16(row.key);
            if (padded) {
                p.u16(0);
            }
            write(p, String.join(" ", java.util.Collections.nCopies(count, item)), row.values);
        }
        session.send(type, command, symbol.id, p);
    }

    /** Dividends: u32 id, u8 n (newest n) or u8 0, u16 from, u16 to -> u8 count, (u16 key, 3 floats). */
    private void dividends(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        int n = in.readBits(8);
        if (symbol == null) {
            return;
        }
        List<Row> all = rows(symbol, "dividend");
        List<Row> list = n != 0 ? newest(all, n) : between(all, in.readBits(16), in.readBits(16));
        Payload p = new Payload().u8(list.size());
        for (Row row : list) {
            write(p.u16(row.key), "f f f", row.values);
        }
        session.send(PacketType.TA, 11, symbol.id, p);
    }

    /** EPS: u32 id, 1 bit (0 quarterly, 1 annual), 7 bits n, or 0 and u16 from, u16 to. */
    private void eps(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        int variant = in.readBits(1);
        int n = in.readBits(7);
        if (symbol == null) {
            return;
        }
        List<Row> all = rows(symbol, variant == 0 ? "quarterly_eps" : "annual_eps");
        List<Row> list = n != 0 ? newest(all, n) : between(all, in.readBits(16), in.readBits(16));
        list = newest(list, 127);
        Payload p = new Payload().bits(1, variant).bits(7, list.size());
        for (Row row : list) {
            write(p.u16(row.key), "f", row.values);
        }
        session.send(PacketType.TA, 12, symbol.id, p);
    }

    /** Monthly revenue: u32 id, 'S', u8 1 and u8 years, or u8 0 and u16 the last stored month. */
    private void revenue(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        int code = in.readBits(8);
        int first = in.readBits(8);
        if (symbol == null) {
            return;
        }
        List<Row> all = rows(symbol, "revenue");
        List<Row> list;
        if (first == 1) {
            list = newest(all, in.readBits(8) * 12);
        } else {
            int last = in.readBits(16);
            list = new ArrayList<>();
            for (Row row : all) {
                if (row.key >> 5 > last >> 5) {
                    list.add(row);
                }
            }
        }
        list = newest(list, 255);
        Payload p = new Payload().u8(code).u8(list.size());
        for (Row row : list) {
            // The data file holds millions; the page reads NT$ (and divides them into millions).
            String[] amounts = new String[row.values.length];
            for (int k = 0; k < amounts.length; k++) {
                amounts[k] = String.valueOf(Double.parseDouble(row.values[k]) * 1e6);
            }
            write(p.u16(row.key), floats(5), amounts);
        }
        session.send(PacketType.TA, 29, symbol.id, p);
    }

    /**
     * US dividends and splits: u32 id, u8 0, then u8 1 and u8 n (newest n) or u8 0 and u16 the
     * last stored date -> one answer each for 'C' cash, 'K' stock dividends and 'S' splits.
     */
    private void dividendSplit(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        in.readBits(8);
        boolean first = in.readBits(8) == 1;
        int arg = first ? in.readBits(8) : in.readBits(16);
        if (symbol == null) {
            return;
        }
        String[][] tables = {{"C", "cash_dividend"}, {"K", "stock_dividend"}, {"S", "stock_split"}};
        for (String[] table : tables) {
            List<Row> all = rows(symbol, table[1]);
            List<Row> list = first ? newest(all, arg) : between(all, arg + 1, Integer.MAX_VALUE);
            Payload p = new Payload().u8(table[0].charAt(0)).u8(list.size());
            for (Row row : list) {
                write(p.u16(row.key), "f", row.values);
            }
            session.send(PacketType.TA, 18, symbol.id, p);
        }
    }

    /** Board holding 'H' and pledge 'P': u32 id, char, u8 n, u16 last key (33: none). */
    private void board(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        int ch = in.readBits(8);
        int n = in.readBits(8);
        int last = in.readBits(16);
        if (symbol == null) {
            return;
        }
        List<Row> all = rows(symbol, ch == 'P' ? "board_pledge" : "board_holding");
        List<Row> list = last == 33 ? newest(all, n) : between(all, last + 1, Integer.MAX_VALUE);
        Payload p = new Payload().u8(ch).u8(list.size());
        for (Row row : list) {
            write(p.u16(row.key), "f f", row.values);
        }
        session.send(PacketType.TA, 20, symbol.id, p);
    }

    /** Holder info: u32 id, u8 batch, u16 version -> u8 count, u16 0, u16 version, (s s f f) items. */
    private void holderInfo(Request req, Session session) throws IOException {
        MarketData.Symbol symbol = stock(req.payload());
        if (symbol == null) {
            return;
        }
        List<Row> list = rows(symbol, "holder_info");
        Row row = list.isEmpty() ? null : list.get(list.size() - 1);
        int count = row == null ? 0 : row.values.length / 4;
        Payload p = new Payload().u8(count);
        if (count > 0) {
            write(p.u16(0).u16(row.key), String.join(" ", java.util.Collections.nCopies(count, "s s f f")), row.values);
        }
        session.send(PacketType.TA, 27, symbol.id, p);
    }

    /**
     * Holder transfers: u32 id, u8 batch, u16 0, u16 0, u16 version -> u8 count and the items; the
     * new form puts before each item its byte length.
     */
    private void holderTransfer(Request req, Session session, int command, String table, String item)
            throws IOException {
        MarketData.Symbol symbol = stock(req.payload());
        if (symbol == null) {
            return;
        }
        List<Row> list = rows(symbol, table);
        Row row = list.isEmpty() ? null : list.get(list.size() - 1);
        int size = item.split(" ").length;
        int count = row == null ? 0 : row.values.length / size;
        Payload p = new Payload().u8(count);
        for (int i = 0; i < count; i++) {
            String[] values = java.util.Arrays.copyOfRange(row.values, i * size, i * size + size);
            if (command == 34) {
                byte[] body = write(new Payload(), item, values).toBytes();
                p.u8(body.length).bytes(body);
            } else {
                write(p, item, values);
            }
        }
        session.send(PacketType.TA, command, symbol.id, p);
    }

    /** KPI detail: u32 id, u16 version -> u16 version (0: none), u8 21, (u8 tag, float) for tags 1 to 21. */
    private void kpi(Request req, Session session) throws IOException {
        MarketData.Symbol symbol = stock(req.payload());
        if (symbol == null) {
            return;
        }
        List<Row> list = rows(symbol, "kpi_detail");
        Payload p = new Payload();
        if (list.isEmpty()) {
            p.u16(0);
        } else {
            Row row = list.get(list.size() - 1);
            p.u16(row.key).u8(21);
            for (int tag = 1; tag <= 21; tag++) {
                p.u8(tag).floatValue(Float.parseFloat(tag <= row.values.length ? row.values[tag - 1] : "0"));
            }
        }
        session.send(PacketType.KPI, 2, symbol.id, p);
    }

    // ---- daily series computed from the bars ----

    /** The daily bars of the stock whose packed dates lie in from..to, the newest 255 at most. */
    List<MarketData.Bar> bars(MarketData.Symbol symbol, char period, int from, int to) {
        List<MarketData.Bar> out = new ArrayList<>();
        for (MarketData.Bar bar : server.data().bars(symbol.key(), period)) {
            int date = MarketData.packDate(bar.date);
            if (date >= from && date <= to) {
                out.add(bar);
            }
        }
        return out.subList(Math.max(0, out.size() - 255), out.size());
    }

    /** The share of the day's volume that an investor type (1 foreign, 2 funds, 3 dealers) bought or sold. */
    static float share(MarketData.Bar bar, int kind, boolean buy) {
        float base = kind == 1 ? 0.3f : kind == 2 ? 0.08f : 0.05f;
        float move = bar.open == 0 ? 0 : (bar.close - bar.open) / bar.open;
        float tilt = Math.max(-0.5f, Math.min(0.5f, move * 10));
        return bar.volume * base * (buy ? 1 + tilt : 1 - tilt);
    }

    /**
     * Institutional holdings: u32 id, u8 kind (1 foreign, 2 funds, 3 dealers), u16 from, u16 to ->
     * kind, u8 count, (u16 date, lots held, share of the issued lots held as a fraction). The
     * holding starts at a share of the profile's issued lots and moves with the type's daily net.
     */
    private void institute(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        int kind = in.readBits(8);
        int from = in.readBits(16);
        int to = in.readBits(16);
        if (symbol == null) {
            return;
        }
        List<Row> profile = rows(symbol, "profile");
        double issued = profile.isEmpty() ? 1e6 : Double.parseDouble(profile.get(profile.size() - 1).values[9]);
        double held = issued * (kind == 1 ? 0.7 : kind == 2 ? 0.02 : 0.005);
        List<float[]> list = new ArrayList<>();
        for (MarketData.Bar bar : server.data().bars(symbol.key(), 'D')) {
            held += share(bar, kind, true) - share(bar, kind, false);
            int date = MarketData.packDate(bar.date);
            if (date >= from && date <= to) {
                list.add(new float[] {date, (float) held, (float) (held / issued)});
            }
        }
        list = list.subList(Math.max(0, list.size() - 255), list.size());
        Payload p = new Payload().u8(kind).u8(list.size());
        for (float[] r : list) {
            p.u16((int) r[0]).floatValue(r[1]).floatValue(r[2]);
        }
        session.send(PacketType.TA, 7, symbol.id, p);
    }

    /** Institutional trades: u32 id, u8 kind, u16 from, u16 to -> kind, u8 count, (u16 date, buy, sell, net). */
    private void trades(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        int kind = in.readBits(8);
        int from = in.readBits(16);
        int to = in.readBits(16);
        if (symbol == null) {
            return;
        }
        List<MarketData.Bar> list = bars(symbol, 'D', from, to);
        // A stock's trades are lots; a market index's are NT$, as its page reads them.
        float unit = symbol.volumeUnit();
        Payload p = new Payload().u8(kind).u8(list.size());
        for (MarketData.Bar bar : list) {
            float buy = Math.round(share(bar, kind, true)) * unit;
            float sell = Math.round(share(bar, kind, false)) * unit;
            p.u16(MarketData.packDate(bar.date)).floatValue(buy).floatValue(sell).floatValue(buy - sell);
        }
        session.send(PacketType.TA, 6, symbol.id, p);
    }

    /**
     * Futures positions of an investor type: u32 id, 128, 0, u8 kind, u16 from, u16 to -> kind, u16
     * count, each (u8 byte length, u16 date, u8 0, long contracts, short contracts, long and short
     * amounts).
     */
    private void futuresTrades(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        in.readBits(16);
        int kind = in.readBits(8);
        int from = in.readBits(16);
        int to = in.readBits(16);
        if (symbol == null) {
            return;
        }
        List<MarketData.Bar> list = bars(symbol, 'D', from, to);
        Payload p = new Payload().u8(kind).u16(list.size());
        for (MarketData.Bar bar : list) {
            float buy = Math.round(share(bar, kind, true));
            float sell = Math.round(share(bar, kind, false));
            p.u8(19).u16(MarketData.packDate(bar.date)).u8(0).floatValue(buy).floatValue(sell)
                    .floatValue(buy * bar.close * 200 / 1000).floatValue(sell * bar.close * 200 / 1000);
        }
        session.send(PacketType.TA, 33, symbol.id, p);
    }

    /**
     * Margin: u32 id, u16 from, u16 to -> u8 count, (u16 date, margin balance, its change, short
     * balance, its change, offset, margin limit, short limit) of each day, the balances running
     * over the stock's bars from the first.
     */
    private void margin(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        int from = in.readBits(16);
        int to = in.readBits(16);
        if (symbol == null) {
            return;
        }
        Payload p = new Payload();
        List<float[]> days = marginDays(symbol);
        List<float[]> chosen = new ArrayList<>();
        for (float[] day : days) {
            if (day[0] >= from && day[0] <= to) {
                chosen.add(day);
            }
        }
        chosen = chosen.subList(Math.max(0, chosen.size() - 255), chosen.size());
        p.u8(chosen.size());
        for (float[] day : chosen) {
            p.u16((int) day[0]);
            for (int k = 1; k <= 7; k++) {
                p.floatValue(day[k]);
            }
        }
        session.send(PacketType.TA, 13, symbol.id, p);
    }

    /**
     * Each day of the stock: the packed date, the margin balance, its change, the short balance,
     * its change, the offset, the margin limit and the short limit, then the day's volume.
     */
    List<float[]> marginDays(MarketData.Symbol symbol) {
        List<float[]> out = new ArrayList<>();
        float margin = 0;
        float shortBalance = 0;
        for (MarketData.Bar bar : server.data().bars(symbol.key(), 'D')) {
            float marginChange = Math.round(share(bar, 3, true) - share(bar, 3, false));
            float shortChange = Math.round(share(bar, 2, false) - share(bar, 2, true)) / 2;
            marginChange = Math.max(marginChange, -margin);
            shortChange = Math.max(shortChange, -shortBalance);
            margin += marginChange + Math.round(bar.volume * 0.02f);
            shortBalance += shortChange + Math.round(bar.volume * 0.005f);
            marginChange += Math.round(bar.volume * 0.02f);
            shortChange += Math.round(bar.volume * 0.005f);
            out.add(new float[] {MarketData.packDate(bar.date), margin, marginChange, shortBalance, shortChange,
                    Math.min(margin, shortBalance) / 10, margin * 4, shortBalance * 4, bar.volume});
        }
        return out;
    }

    /**
     * Weekly or monthly series: u32 id, 'W' or 'M', u16 n (newest n), u16 the last stored date ->
     * the char, u8 count, (u16 date, doubles): three-main (35) foreign, fund and dealer net, their
     * sum and the volume; margin (36) the margin row of the period's last day (see margin) with
     * the changes summed over the period, and the volume.
     */
    private void periodic(Request req, Session session, int command, int doubles) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        int ch = in.readBits(8);
        int n = in.readBits(16);
        int last = in.readBits(16);
        if (symbol == null) {
            return;
        }
        List<MarketData.Bar> all = server.data().bars(symbol.key(), ch == 'M' ? 'M' : 'W');
        List<MarketData.Bar> list = new ArrayList<>();
        for (MarketData.Bar bar : all) {
            if (n != 0 || MarketData.packDate(bar.date) > last) {
                list.add(bar);
            }
        }
        list = list.subList(Math.max(0, list.size() - (n != 0 ? Math.min(n, 255) : 255)), list.size());
        Payload p = new Payload().u8(ch).u8(list.size());
        for (MarketData.Bar bar : list) {
            p.u16(MarketData.packDate(bar.date));
            double foreign = share(bar, 1, true) - share(bar, 1, false);
            double fund = share(bar, 2, true) - share(bar, 2, false);
            double dealer = share(bar, 3, true) - share(bar, 3, false);
            double[] values;
            if (doubles == 5) {
                values = new double[] {foreign, fund, dealer, foreign + fund + dealer, bar.volume};
            } else {
                // the daily margin row of the period's last day, the changes summed over the period
                float[] lastDay = null;
                float marginChange = 0;
                float shortChange = 0;
                for (float[] day : marginDays(symbol)) {
                    if (day[0] <= MarketData.packDate(bar.date) && (lastDay == null || day[0] > lastDay[0])) {
                        if (ch == 'W' ? sameWeek(day[0], bar) : sameMonth(day[0], bar)) {
                            marginChange += day[2];
                            shortChange += day[4];
                        }
                        lastDay = day;
                    }
                }
                values = lastDay == null ? new double[8] : new double[] {lastDay[1], marginChange, lastDay[3], shortChange,
                        lastDay[5], lastDay[6], lastDay[7], bar.volume};
            }
            for (double v : values) {
                p.doubleValue(Math.round(v));
            }
        }
        session.send(PacketType.TA, command, symbol.id, p);
    }

    static boolean sameWeek(float packed, MarketData.Bar bar) {
        LocalDate day = MarketData.unpackDate((int) packed);
        return !day.isAfter(bar.date) && day.isAfter(bar.date.minusDays(7))
                && day.getDayOfWeek().getValue() <= bar.date.getDayOfWeek().getValue();
    }

    static boolean sameMonth(float packed, MarketData.Bar bar) {
        LocalDate day = MarketData.unpackDate((int) packed);
        return day.getYear() == bar.date.getYear() && day.getMonthValue() == bar.date.getMonthValue();
    }

    /**
     * Top brokers: u32 id, u16 date, u8 lot size (1, 5, 10 or 20 days, as 1 to 4), u8 1, u8 side ->
     * u16 date, u8 count, (u16 broker id, bought, sold, bought and sold amounts) for the brokers of
     * stubs/data/brokers.csv over the lot's trading days up to the date, the volumes shares of
     * each day's volume.
     */
    private void brokerTrades(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        int date = in.readBits(16);
        int lot = in.readBits(8);
        if (symbol == null) {
            return;
        }
        List<MarketData.Bar> days = new ArrayList<>();
        for (MarketData.Bar bar : server.data().bars(symbol.key(), 'D')) {
            if (MarketData.packDate(bar.date) <= date) {
                days.add(bar);
            }
        }
        int[] amounts = {1, 1, 5, 10, 20};
        days = days.subList(Math.max(0, days.size() - amounts[Math.min(lot, 4)]), days.size());
        List<String[]> brokers = TickAnswers.rows("brokers.csv", 4);
        Payload p = new Payload().u16(days.isEmpty() ? 0 : date).u8(days.isEmpty() ? 0 : brokers.size());
        for (int i = 0; !days.isEmpty() && i < brokers.size(); i++) {
            float buy = 0, sell = 0, buyAmount = 0, sellAmount = 0;
            for (MarketData.Bar day : days) {
                float b = Math.round(day.volume / (6 + 3 * i));
                float s = Math.round(day.volume / (7 + 2 * i));
                buy += b;
                sell += s;
                buyAmount += b * (day.low + day.close) / 2;
                sellAmount += s * (day.high + day.close) / 2;
            }
            p.u16(Integer.parseInt(brokers.get(i)[0])).floatValue(buy).floatValue(sell).floatValue(buyAmount).floatValue(sellAmount);
        }
        session.send(PacketType.TA, 30, symbol.id, p);
    }

    /**
     * Volume at each price: u32 id (Lpcb: prefixed "EX:CODE"), u8 kind (0 one day, 1 several
     * days), u8 period (days back, or the day count), u16 date -> kind, period, u16 date, u16
     * start, u16 end, u16 count, (price, volume). A day with minute bars adds up their volumes at
     * each close; another day spreads its volume over five prices from low to high.
     */
    private void tradeHistory(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        boolean lpcb = req.type == PacketType.bSecurities;
        String code = lpcb ? in.readPrefixedString() : null;
        MarketData.Symbol symbol = lpcb ? server.data().symbol(code) : stock(in);
        int kind = in.readBits(8);
        int period = in.readBits(8);
        int date = in.readBits(16) + (lpcb ? 20480 : 0);
        if (symbol == null) {
            return;
        }
        List<MarketData.Bar> days = new ArrayList<>();
        for (MarketData.Bar bar : server.data().bars(symbol.key(), 'D')) {
            if (MarketData.packDate(bar.date) <= date) {
                days.add(bar);
            }
        }
        int skip = kind == 0 ? period : 0;
        int span = kind == 0 ? 1 : Math.max(1, period);
        int end = Math.max(0, days.size() - skip);
        List<MarketData.Bar> chosen = days.subList(Math.max(0, end - span), end);
        TreeMap<Float, Float> volumes = new TreeMap<>();
        List<MarketData.Bar> minutes = server.data().bars(symbol.key(), '1');
        for (MarketData.Bar day : chosen) {
            boolean found = false;
            for (MarketData.Bar minute : minutes) {
                if (minute.date.equals(day.date)) {
                    volumes.merge(minute.close, minute.volume, Float::sum);
                    found = true;
                }
            }
            for (int i = 0; !found && i < 5; i++) {
                volumes.merge(day.low + (day.high - day.low) * i / 4, day.volume / 5, Float::sum);
            }
        }
        int start = chosen.isEmpty() ? 0 : MarketData.packDate(chosen.get(0).date);
        int stop = chosen.isEmpty() ? 0 : MarketData.packDate(chosen.get(chosen.size() - 1).date);
        Payload p = new Payload();
        if (lpcb) {
            p.string(code);
        }
        p.u8(kind).u8(period).u16(lpcb ? Math.max(0, date - 20480) : date);
        p.u16(lpcb && start != 0 ? start - 20480 : start).u16(lpcb && stop != 0 ? stop - 20480 : stop).u16(volumes.size());
        for (Map.Entry<Float, Float> e : volumes.entrySet()) {
            if (lpcb) {
                p.doubleValue(e.getKey()).doubleValue(e.getValue());
            } else {
                p.relative(0f, e.getKey()).floatValue(e.getValue());
            }
        }
        session.send(req.type, 11, symbol.id, p);
    }
}
