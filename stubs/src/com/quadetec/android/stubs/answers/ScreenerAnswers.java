package com.quadetec.android.stubs.answers;

/*
 * Stand-in server (stubs/): the answers of formula screening, trend spotlight counts,
 * pattern tracking and portfolio backup, computed from each request over stubs/data:
 * - EqForMonth/1..12 (EqSearchRequest*: u16 3, u8 0x80, u16 serial, u16 length, u8 n, n x u16
 *   MarketId ordinal, u8 flags, u8 condition index, u8 option, u16 length, formula text): the
 *   stocks of those markets whose bars and fundamental rows meet the formula (Formula below), in
 *   ScreenerDetailHandler's layout: header (option byte 1: the serial echoed), condition index,
 *   match count, packed date of the data, the matches (id, last close, volume and change %) and
 *   the session word (top bit: the data is of a past session). A formula that does not parse
 *   answers 0xFFFE. EqForCoin/1 answers the same in ScreenerResultHandler's short layout.
 * - EOD/1 US, 2 TW, 3 CN (ScreenerRequestSender: packed date, query ids, extra formula): per query
 *   id the number of the market's stocks in that typed trend (TPD/CHA: the trend the app's grid
 *   shows for the code; TPN25..36: the new targets of long trend 0..5, then short trend 0..5, the
 *   stocks in it that were not five bars (a week) before), the extra formula and-ed in; status 200,
 *   or 400 when a formula does not parse (ScreenerResponseHandler).
 * - POST /query/track, /query/cntrack (TrackFetcher's XML): per tracked stock the close on its
 *   track date, the high and low since, and the last close.
 * - /storage/<account>/positionsdiary_<market>/ (PortfolioBackupTask, PortfolioSyncTask): POST
 *   keeps the encrypted body; GET answers "<time stored>;<body URL-encoded>", 404 when none.
 */
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.stubs.Answers;
import com.quadetec.android.stubs.MarketData;
import com.quadetec.android.stubs.Payload;
import com.quadetec.android.stubs.Request;
import com.quadetec.android.stubs.Session;
import com.quadetec.android.stubs.StandInServer;
import com.quadetec.android.stubs.StandInServer.Response;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScreenerAnswers implements Answers {
    /**
     * The typed trend states over d bars (long 30, short 60), by module (the app's trend grid):
     * both trend lines rising 10-30 degrees together, both above 30, flat with a wide or a narrow
     * channel, both falling 10-30 degrees together, both below -30.
     */
    static final String[] TRENDS = {
        "D0SPT_SLP# > 10 and D0SPT_SLP# < 30 and D0RST_SLP# > 10 and D0RST_SLP# < 30 and if(D0SPT_SLP#>D0RST_SLP#)then(D0SPT_SLP#-D0RST_SLP#)else(D0RST_SLP#-D0SPT_SLP#)end<7",
        "D0SPT_SLP# > 30 and D0RST_SLP# > 30 and if(D0SPT_SLP#>D0RST_SLP#)then(D0SPT_SLP#-D0RST_SLP#)else(D0RST_SLP#-D0SPT_SLP#)end<7",
        "D0RST_SLP#<7 and D0RST_SLP#>-7 and D0SPT_SLP#<7 and D0SPT_SLP#>-7 and D0VOLA_SPT#> 0.2",
        "D0RST_SLP#<7 and D0RST_SLP#>-7 and D0SPT_SLP#<7 and D0SPT_SLP#>-7 and D0VOLA_SPT#> 0 and D0VOLA_SPT#< 0.2",
        "D0SPT_SLP#<-10 and D0SPT_SLP#>-30 and D0RST_SLP#<-10 and D0RST_SLP#>-30 and if(D0SPT_SLP#>D0RST_SLP#)then(D0SPT_SLP#-D0RST_SLP#)else(D0RST_SLP#-D0SPT_SLP#)end<7",
        "D0SPT_SLP# < -30 and D0RST_SLP# < -30 and if(D0SPT_SLP#>D0RST_SLP#)then(D0SPT_SLP#-D0RST_SLP#)else(D0RST_SLP#-D0SPT_SLP#)end<7" };
    /** The module shown at each spotlight id of a direction (the grid shows ids 2,0,4,5,3,1). */
    static final int[] MODULE_OF_SPOTLIGHT = { 1, 5, 0, 4, 2, 3 };

    private StandInServer server;
    private final Map<String, String> storage = new ConcurrentHashMap<>();

    public void register(StandInServer server) {
        this.server = server;
        for (int sub = 1; sub <= 12; sub++) {
            server.onFrame(PacketType.EqForMonth, sub, this::screen);
        }
        server.onFrame(PacketType.EqForCoin, 1, this::screen);
        for (int sub = 1; sub <= 3; sub++) {
            server.onFrame(PacketType.EOD, sub, this::spotlight);
        }
        server.onHttp("/query/track", this::track);
        server.onHttp("/query/cntrack", this::track);
        for (String account : server.data().accounts.keySet()) {
            server.onHttp("/storage/" + account + "/positionsdiary_", this::storage);
        }
    }

    /** The stocks and ETFs of the markets (MarketId ordinals) given, or of an exchange. */
    private List<MarketData.Symbol> universe(Set<Integer> markets, String exchange) {
        List<MarketData.Symbol> out = new ArrayList<>();
        for (MarketData.Symbol s : server.data().symbols) {
            boolean stock = s.type.name().equals("Stock") || s.type.name().equals("ETF");
            if (stock && (markets != null ? markets.contains(QuoteAnswers.marketOf(server.data(), s))
                    : s.exchange.equalsIgnoreCase(exchange))) {
                out.add(s);
            }
        }
        return out;
    }

    private void screen(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        in.readBits(16);
        in.readBits(8);
        int serial = in.readBits(16);
        in.readBits(16);
        Set<Integer> markets = new HashSet<>();
        for (int n = in.readBits(8), i = 0; i < n; i++) {
            markets.add(in.readBits(16));
        }
        in.readBits(8);
        int condition = in.readBits(8);
        in.readBits(8);
        int length = in.readBits(16);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append((char) in.readBits(8));
        }
        List<MarketData.Symbol> hits = new ArrayList<>();
        LocalDate dataDate = null;
        Formula formula;
        try {
            formula = new Formula(text.toString());
        } catch (IllegalArgumentException e) {
            formula = null;
        }
        if (formula != null) {
            for (MarketData.Symbol s : universe(markets, null)) {
                MarketData.Bar last = server.data().last(s.key());
                if (last != null) {
                    dataDate = dataDate == null || last.date.isAfter(dataDate) ? last.date : dataDate;
                    if (formula.holds(server.data(), s.key(), 0)) {
                        hits.add(s);
                    }
                }
            }
        }
        if (dataDate == null) {
            dataDate = LocalDate.now();
        }
        Payload body = new Payload().u8(condition).u16(formula == null ? 0xFFFE : hits.size());
        if (req.type == PacketType.EqForCoin) {
            body.u8(Math.min(hits.size(), 255));
            for (MarketData.Symbol s : hits.subList(0, Math.min(hits.size(), 255))) {
                body.string(s.key()).u8(0);
            }
            session.send(req.type, req.command, 0, body);
            return;
        }
        if (formula != null) {
            body.u16(MarketData.packDate(dataDate)).u8(Math.min(hits.size(), 255));
            for (MarketData.Symbol s : hits.subList(0, Math.min(hits.size(), 255))) {
                List<MarketData.Bar> bars = server.data().bars(s.key(), 'D');
                MarketData.Bar last = bars.get(bars.size() - 1);
                float change = bars.size() < 2 ? 0 : (last.close / bars.get(bars.size() - 2).close - 1) * 100;
                body.string(s.key()).floatValue(last.close).u8(2).string("成交量").floatValue(last.volume)
                        .string("漲跌幅(%) ").floatValue(change);
            }
            body.u16(dataDate.isBefore(LocalDate.now()) ? 0x8000 : 0);
        }
        byte[] bytes = body.toBytes();
        session.send(req.type, req.command, 0, new Payload().u16(3).u8(1).u16(serial).u16(bytes.length).bytes(bytes));
    }

    /** The formula of the typed trend that query id (TPDnn, CHAnn, TPNnn) names on a market. */
    static String trendFormula(String id, boolean taiwan) {
        int code = Integer.parseInt(id.substring(3).trim());
        int spotlight;
        if (id.startsWith("TPN")) {
            spotlight = code - 25;
        } else if (id.startsWith("CHA")) {
            spotlight = code - 1;
        } else if (code >= 0x27 && code <= 0x2A) {
            spotlight = code - 0x27;
        } else if (code >= 0x2B && code <= 0x2E) {
            spotlight = code - 0x25;
        } else {
            spotlight = code - (taiwan ? 0x1B : 0x19);
        }
        if (spotlight < 0 || spotlight > 11) {
            throw new IllegalArgumentException(id);
        }
        // A new target's id names the trend itself (TrendEodTargetActivity's rows); the grid's ids
        // are its shown order.
        int module = id.startsWith("TPN") ? spotlight % 6 : MODULE_OF_SPOTLIGHT[spotlight % 6];
        return TRENDS[module].replace("#", spotlight < 6 ? "30" : "60");
    }

    private void spotlight(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        in.readBits(16);
        in.readBits(8);
        int date = in.readBits(16);
        in.readBits(16);
        int serial = in.readBits(8);
        List<String> ids = new ArrayList<>();
        for (int n = in.readBits(8), i = 0; i < n; i++) {
            ids.add(in.readUtf8(6).trim());
        }
        String extra = in.readUtf8(in.readBits(16)).trim();
        String exchange = req.command == 1 ? "US" : req.command == 2 ? "TW" : "CN";
        List<Integer> counts = new ArrayList<>();
        int status = 200;
        try {
            for (String id : ids) {
                String text = trendFormula(id, req.command == 2);
                Formula formula = new Formula(extra.isEmpty() ? text : "(" + text + ") and (" + extra + ")");
                int count = 0;
                for (MarketData.Symbol s : universe(null, exchange)) {
                    boolean now = formula.holds(server.data(), s.key(), 0);
                    if (now && (!id.startsWith("TPN") || !formula.holds(server.data(), s.key(), 5))) {
                        count++;
                    }
                }
                counts.add(count);
            }
        } catch (IllegalArgumentException e) {
            status = 400;
            counts.clear();
        }
        Payload p = new Payload().u16(5).u8(0).u16(0).u16(status).u16(date).u8(serial).u8(counts.size());
        for (int i = 0; i < counts.size(); i++) {
            p.fixed(ids.get(i), 6).u16(counts.get(i));
        }
        LocalDate day = MarketData.unpackDate(date);
        session.send(PacketType.EOD, req.command, 0, p.u8(0).fixed(day.format(MarketData.DAY), 12));
    }

    private Response track(String method, String path, String query, byte[] body) {
        String xml = new String(body, StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder("<performance_tracking_down>");
        Matcher m = Pattern.compile("<ident_code>(.*?)</ident_code><symbol>(.*?)</symbol></security><date>(.*?)</date>").matcher(xml);
        while (m.find()) {
            List<MarketData.Bar> bars = server.data().bars(m.group(2) + ":" + m.group(1), 'D');
            String digits = m.group(3).replaceAll("[^0-9]", "");
            if (digits.length() != 8 || bars.isEmpty()) {
                continue;
            }
            // "yyyy/MM/dd", or "MM/dd/yyyy" on the US market
            LocalDate day = m.group(3).indexOf('/') == 2 ? LocalDate.of(Integer.parseInt(digits.substring(4)),
                    Integer.parseInt(digits.substring(0, 2)), Integer.parseInt(digits.substring(2, 4)))
                    : LocalDate.parse(digits, MarketData.DAY);
            MarketData.Bar start = null;
            float high = 0, low = Float.MAX_VALUE;
            for (MarketData.Bar b : bars) {
                if (!b.date.isAfter(day)) {
                    start = b;
                } else if (start != null) {
                    high = Math.max(high, b.high);
                    low = Math.min(low, b.low);
                }
            }
            if (start == null) {
                continue;
            }
            MarketData.Bar last = bars.get(bars.size() - 1);
            if (last == start) {
                high = low = start.close;
            }
            out.append("<result><ident_code>").append(m.group(1)).append("</ident_code><symbol>").append(m.group(2))
                    .append("</symbol><type_id>0</type_id><track_date>").append(m.group(3)).append("</track_date><start_close>")
                    .append(start.close).append("</start_close><high>").append(high).append("</high><low>").append(low)
                    .append("</low><current>").append(last.close).append("</current></result>");
        }
        return new Response(200, "text/xml; charset=utf-8", out.append("</performance_tracking_down>").toString());
    }

    private Response storage(String method, String path, String query, byte[] body) throws IOException {
        if (method.equals("POST")) {
            storage.put(path, LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                    + ";" + URLEncoder.encode(new String(body, StandardCharsets.ISO_8859_1), "UTF-8"));
            return new Response(200, "application/json", "{\"status\":200}");
        }
        String stored = storage.get(path);
        return stored == null ? new Response(404, "text/plain", "") : new Response(200, "text/plain", stored);
    }

    /**
     * The screening formula language: terms P n FIELD [k] (P = D, W, M bars; n bars back), pivot
     * terms DUR k [_s] {v|p} n FIELD [k] (the n-th newest valley or peak of the k bars ending s
     * bars back), MAXn( ), MINn( ), LANDn( ), LORn( ) over the last n bars, if( )then( )else( )end,
     * + - * /, comparisons, and, or. Fields: LAST OPEN HIGH LOW VOLUME PCT_CHG PRC_MA VOL_MA BIAS
     * NEW_HI NEW_LO RSI KD_K KD_D MACD OBV SPT_SLP RST_SLP VOLA_SPT, PE (the close over the EPS of
     * the last four quarters, as the quote panel reads it) and TP_VOL TP_VOLA TP_MCAP TP_TOR (the
     * rank, 1 the largest, among the exchange's stocks and ETFs by volume, the deviation of the
     * last 20 changes, market value and turnover of the shares); Q and Y terms read the stock's
     * fundamental rows (Bars.series); another field, or a term without data, meets no comparison.
     */
    static final class Formula {
        interface Node {
            double eval(Bars b, int shift);
        }

        /** The bars of one symbol, per period. */
        static final class Bars {
            final MarketData data;
            final String key;
            final Map<Character, List<MarketData.Bar>> byPeriod = new ConcurrentHashMap<>();

            Bars(MarketData data, String key) {
                this.data = data;
                this.key = key;
            }

            List<MarketData.Bar> get(char period) {
                return byPeriod.computeIfAbsent(period, p -> p == 'D' || p == 'W' || p == 'M' ? data.bars(key, p) : List.of());
            }

            /** The stock's rows of a table of fundamentals.csv (as FundamentalAnswers loaded them), newest first. */
            List<FundamentalAnswers.Row> rows(String table) {
                List<FundamentalAnswers.Row> rows = new ArrayList<>(FundamentalAnswers.loaded.rows(data.symbol(key), table));
                Collections.reverse(rows);
                return rows;
            }

            List<Double> column(String table, int item) {
                List<Double> out = new ArrayList<>();
                for (FundamentalAnswers.Row row : rows(table)) {
                    out.add(Double.parseDouble(row.values[item]));
                }
                return out;
            }

            /**
             * A fundamental figure, newest first. Quarters: EPS, revenue (the months' summed by whole
             * quarters: RVN), the key ratios' gross, operating and net margins and ROE as fractions,
             * operating cash flow and equity a NT$10 share (CASH_PER_SHARE, BOOKVAL), share capital
             * (SH), the holders' foreign and board shares (INS, IND), cash dividends (DIV) and the
             * relative strength (RPS: the share of the exchange's other stocks and ETFs whose close
             * rose less over the quarter's 63 bars). Years: the annual table (EPS, RVN, DIV) unless trailing,
             * else each four quarters summed (EPS, RVN, DIV), averaged (OP_MRG) or the fourth's.
             */
            List<Double> series(char period, String base, boolean trailing) {
                List<Double> out = new ArrayList<>();
                if (period == 'Y') {
                    String annual = base.equals("EPS") ? "annual_eps" : base.equals("RVN") ? "annual_revenue" : base.equals("DIV") ? "dividend" : "";
                    out = trailing ? out : column(annual, 0);
                    if (!out.isEmpty()) {
                        return out;
                    }
                    List<Double> q = series('Q', base, false);
                    boolean sum = base.matches("EPS|RVN|DIV"), mean = base.equals("OP_MRG");
                    for (int i = 0; i + (sum || mean ? 3 : 0) < q.size(); i += 4) {
                        double four = sum || mean ? q.get(i) + q.get(i + 1) + q.get(i + 2) + q.get(i + 3) : q.get(i);
                        out.add(mean ? four / 4 : four);
                    }
                    return out;
                }
                switch (base) {
                case "EPS": return column("quarterly_eps", 0);
                case "GRS_MRG": case "OP_MRG": case "NET_PRF": case "ROE":
                    out = column("key_ratio", base.equals("ROE") ? 10 : List.of("GRS_MRG", "OP_MRG", "NET_PRF").indexOf(base) + 1);
                    out.replaceAll(percent -> percent / 100);
                    return out;
                case "SH": return column("balance", 12);
                case "DIV": return column("cash_dividend", 0);
                case "BOOKVAL": case "CASH_PER_SHARE": {
                    List<Double> capital = column("balance", 12), amount = base.equals("BOOKVAL") ? column("balance", 14) : column("cash_flow", 5);
                    for (int i = 0; i < Math.min(capital.size(), amount.size()); i++) {
                        out.add(amount.get(i) / (capital.get(i) / 10));
                    }
                    return out;
                }
                case "INS": case "IND":
                    for (FundamentalAnswers.Row row : rows("holders")) {
                        for (int i = 0; i + 1 < row.values.length; i += 2) {
                            if (row.values[i].equals(base.equals("INS") ? "外資" : "董監事")) {
                                out.add(Double.parseDouble(row.values[i + 1]));
                            }
                        }
                    }
                    return out;
                case "RVN": {
                    Map<Integer, double[]> quarters = new TreeMap<>(Collections.reverseOrder());
                    for (FundamentalAnswers.Row row : rows("revenue")) {
                        LocalDate month = MarketData.unpackDate(row.key);
                        double[] q = quarters.computeIfAbsent(month.getYear() * 4 + (month.getMonthValue() - 1) / 3, x -> new double[2]);
                        q[0] += Double.parseDouble(row.values[0]);
                        q[1]++;
                    }
                    for (double[] q : quarters.values()) {
                        if (q[1] == 3) {
                            out.add(q[0]);
                        }
                    }
                    return out;
                }
                case "RPS":
                    for (int n = 0; !Double.isNaN(rise(key, n)); n++) {
                        int lower = 0, others = -1;
                        double own = rise(key, n);
                        for (String peer : peers()) {
                            double rise = rise(peer, n);
                            lower += rise < own ? 1 : 0;
                            others += Double.isNaN(rise) ? 0 : 1;
                        }
                        out.add(lower / (double) others);
                    }
                    return out;
                default:
                    return out;
                }
            }

            /** The rise of a stock's close over the 63 daily bars (a quarter) that end n quarters back. */
            double rise(String stock, int n) {
                List<MarketData.Bar> bars = data.bars(stock, 'D');
                int i = bars.size() - 1 - 63 * n;
                return i - 63 < 0 ? Double.NaN : bars.get(i).close / bars.get(i - 63).close - 1;
            }

            /** The stocks and ETFs of the stock's exchange. */
            List<String> peers() {
                List<String> out = new ArrayList<>();
                for (MarketData.Symbol s : data.symbols) {
                    if (s.exchange.equals(data.symbol(key).exchange) && (s.type.name().equals("Stock") || s.type.name().equals("ETF"))) {
                        out.add(s.key());
                    }
                }
                return out;
            }

            /**
             * A Q or Y term n periods back: the figure, its growth over the year (YOY) or the period
             * before (QOQ, MOM), the trailing four quarters (TTM) or the yield of a dividend on the last
             * close (YIELD); growths and yields as fractions, as the criteria send them.
             */
            double fundamental(char period, int n, String field) {
                Matcher m = SUFFIX.matcher(field);
                m.matches();
                String base = m.group(1), suffix = m.group(2) == null ? "" : m.group(2);
                List<Double> values = series(period, base, suffix.equals("TTM"));
                int step = suffix.equals("YOY") && period == 'Q' ? 4 : 1;
                boolean growth = suffix.matches("YOY|QOQ|MOM");
                if (n + (growth ? step : 0) >= values.size()) {
                    return Double.NaN;
                }
                double now = values.get(n);
                if (growth) {
                    double before = values.get(n + step);
                    return (now - before) / Math.abs(before);
                }
                List<MarketData.Bar> bars = get('D');
                return suffix.equals("YIELD") ? now / bars.get(bars.size() - 1).close : now;
            }

            /** PE and the measures that TP_ terms rank, at the bar n bars back. */
            double measure(char period, int n, String field) {
                List<MarketData.Bar> bars = get(period);
                int i = bars.size() - 1 - n;
                if (i < 0) {
                    return Double.NaN;
                }
                MarketData.Bar bar = bars.get(i);
                double shares = fundamental('Q', 0, "SH") / 10;
                switch (field) {
                case "PE": return bar.close / fundamental('Y', 0, "EPS_TTM");
                case "TP_VOL": return bar.volume;
                case "TP_MCAP": return bar.close * shares;
                case "TP_TOR": return bar.volume / shares;
                case "TP_VOLA": {
                    double sum = 0, squares = 0;
                    for (int j = i - 19; j <= i; j++) {
                        double change = field(bars, j, "PCT_CHG", 0);
                        sum += change;
                        squares += change * change;
                    }
                    return Math.sqrt(squares / 20 - sum * sum / 400);
                }
                default: return Double.NaN;
                }
            }

            double rank(char period, int n, String field) {
                double own = measure(period, n, field);
                int rank = 1;
                for (String peer : peers()) {
                    rank += new Bars(data, peer).measure(period, n, field) > own ? 1 : 0;
                }
                return Double.isNaN(own) ? Double.NaN : rank;
            }
        }

        private static final Pattern TERM = Pattern.compile("([DWMQY])(\\d+)([A-Z_]+?)(\\d*)");
        /** A Q or Y field and its suffix (Bars.fundamental). */
        private static final Pattern SUFFIX = Pattern.compile("(.+?)(?:_(YOY|QOQ|MOM|TTM|YIELD))?");
        private static final Pattern PIVOT = Pattern.compile("DUR(\\d+)(?:_(\\d+))?([vp])(\\d+)([A-Z_]+?)(\\d*)");
        private static final Pattern WINDOW = Pattern.compile("(MAX|MIN|LAND|LOR)(\\d+)");
        private final List<String> tokens = new ArrayList<>();
        private int pos;
        private final Node root;

        Formula(String text) {
            Matcher m = Pattern.compile("\\s*(?:(\\d+(?:\\.\\d+)?)|([a-z]+)|([A-Za-z_][A-Za-z0-9_#]*)|(>=|<=|==|<>|!=|[-+*/()<>=]))").matcher(text);
            int at = 0;
            while (at < text.length()) {
                if (!m.find(at) || m.start() != at) {
                    if (text.substring(at).trim().isEmpty()) {
                        break;
                    }
                    throw new IllegalArgumentException("at " + at + ": " + text);
                }
                tokens.add(m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4));
                at = m.end();
            }
            root = or();
            if (pos != tokens.size()) {
                throw new IllegalArgumentException("extra " + peek() + ": " + text);
            }
        }

        boolean holds(MarketData data, String key, int shift) {
            return truth(root.eval(new Bars(data, key), shift));
        }

        static boolean truth(double v) {
            return v != 0 && !Double.isNaN(v);
        }

        private String peek() {
            return pos < tokens.size() ? tokens.get(pos) : "";
        }

        private String next() {
            if (pos >= tokens.size()) {
                throw new IllegalArgumentException("unexpected end");
            }
            return tokens.get(pos++);
        }

        private void expect(String token) {
            if (!next().equals(token)) {
                throw new IllegalArgumentException("expected " + token);
            }
        }

        private Node or() {
            Node left = and();
            while (peek().equals("or")) {
                next();
                Node l = left, r = and();
                left = (b, s) -> truth(l.eval(b, s)) || truth(r.eval(b, s)) ? 1 : 0;
            }
            return left;
        }

        private Node and() {
            Node left = compare();
            while (peek().equals("and")) {
                next();
                Node l = left, r = compare();
                left = (b, s) -> truth(l.eval(b, s)) && truth(r.eval(b, s)) ? 1 : 0;
            }
            return left;
        }

        private Node compare() {
            Node l = sum();
            String op = peek();
            if (!op.matches(">=|<=|==|<>|!=|[<>=]")) {
                return l;
            }
            next();
            Node r = sum();
            return (b, s) -> {
                double x = l.eval(b, s), y = r.eval(b, s);
                if (Double.isNaN(x) || Double.isNaN(y)) {
                    return 0;
                }
                switch (op) {
                case ">": return x > y ? 1 : 0;
                case "<": return x < y ? 1 : 0;
                case ">=": return x >= y ? 1 : 0;
                case "<=": return x <= y ? 1 : 0;
                case "<>": case "!=": return x != y ? 1 : 0;
                default: return x == y ? 1 : 0;
                }
            };
        }

        private Node sum() {
            Node left = product();
            while (peek().equals("+") || peek().equals("-")) {
                boolean plus = next().equals("+");
                Node l = left, r = product();
                left = (b, s) -> plus ? l.eval(b, s) + r.eval(b, s) : l.eval(b, s) - r.eval(b, s);
            }
            return left;
        }

        private Node product() {
            Node left = unary();
            while (peek().equals("*") || peek().equals("/")) {
                boolean times = next().equals("*");
                Node l = left, r = unary();
                left = (b, s) -> times ? l.eval(b, s) * r.eval(b, s) : l.eval(b, s) / r.eval(b, s);
            }
            return left;
        }

        private Node unary() {
            if (peek().equals("-")) {
                next();
                Node n = unary();
                return (b, s) -> -n.eval(b, s);
            }
            return primary();
        }

        private Node group() {
            expect("(");
            Node n = or();
            expect(")");
            return n;
        }

        private Node primary() {
            String t = next();
            if (t.equals("(")) {
                pos--;
                return group();
            }
            if (Character.isDigit(t.charAt(0))) {
                double v = Double.parseDouble(t);
                return (b, s) -> v;
            }
            if (t.equals("if")) {
                Node c = group();
                expect("then");
                Node yes = group();
                expect("else");
                Node no = group();
                expect("end");
                return (b, s) -> truth(c.eval(b, s)) ? yes.eval(b, s) : no.eval(b, s);
            }
            Matcher m = WINDOW.matcher(t);
            if (m.matches() && peek().equals("(")) {
                String fn = m.group(1);
                int n = Integer.parseInt(m.group(2));
                Node arg = group();
                return (b, s) -> {
                    double acc = fn.equals("MAX") ? Double.NEGATIVE_INFINITY : fn.equals("MIN") ? Double.POSITIVE_INFINITY : fn.equals("LAND") ? 1 : 0;
                    for (int i = 0; i < n; i++) {
                        double v = arg.eval(b, s + i);
                        if (Double.isNaN(v)) {
                            return Double.NaN;
                        }
                        acc = fn.equals("MAX") ? Math.max(acc, v) : fn.equals("MIN") ? Math.min(acc, v)
                                : fn.equals("LAND") ? (truth(acc) && truth(v) ? 1 : 0) : (truth(acc) || truth(v) ? 1 : 0);
                    }
                    return acc;
                };
            }
            m = PIVOT.matcher(t);
            if (m.matches()) {
                int window = Integer.parseInt(m.group(1));
                int back = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
                boolean valley = m.group(3).equals("v");
                int nth = Integer.parseInt(m.group(4));
                String field = m.group(5);
                int k = m.group(6).isEmpty() ? 0 : Integer.parseInt(m.group(6));
                return (b, s) -> {
                    List<MarketData.Bar> bars = b.get('D');
                    int end = bars.size() - 1 - back - s;
                    int found = 0;
                    for (int j = end - 1; j > end - window + 1 && j > 0; j--) {
                        double here = valley ? bars.get(j).low : bars.get(j).high;
                        double before = valley ? bars.get(j - 1).low : bars.get(j - 1).high;
                        double after = valley ? bars.get(j + 1).low : bars.get(j + 1).high;
                        if (valley ? here < before && here <= after : here > before && here >= after) {
                            if (found++ == nth) {
                                return field(bars, j, field, k);
                            }
                        }
                    }
                    return Double.NaN;
                };
            }
            m = TERM.matcher(t);
            if (m.matches()) {
                char period = m.group(1).charAt(0);
                int back = Integer.parseInt(m.group(2));
                String field = m.group(3);
                int k = m.group(4).isEmpty() ? 0 : Integer.parseInt(m.group(4));
                return (b, s) -> {
                    if (period == 'Q' || period == 'Y') {
                        return b.fundamental(period, back + s, field);
                    }
                    if (field.equals("PE") || field.startsWith("TP_")) {
                        return field.equals("PE") ? b.measure(period, back + s, field) : b.rank(period, back + s, field);
                    }
                    List<MarketData.Bar> bars = b.get(period);
                    return field(bars, bars.size() - 1 - back - s, field, k);
                };
            }
            throw new IllegalArgumentException("unknown " + t);
        }

        static double field(List<MarketData.Bar> bars, int i, String field, int k) {
            if (i < 0 || i >= bars.size()) {
                return Double.NaN;
            }
            MarketData.Bar bar = bars.get(i);
            switch (field) {
            case "LAST": return bar.close;
            case "OPEN": return bar.open;
            case "HIGH": return bar.high;
            case "LOW": return bar.low;
            case "VOLUME": return bar.volume;
            case "PCT_CHG": return i < 1 ? Double.NaN : (bar.close / bars.get(i - 1).close - 1) * 100;
            case "PRC_MA": return average(bars, i, k, false);
            case "VOL_MA": return average(bars, i, k, true);
            case "BIAS": return (bar.close / average(bars, i, k, false) - 1) * 100;
            case "NEW_HI": case "NEW_LO": {
                if (i - k + 1 < 0) {
                    return Double.NaN;
                }
                for (int j = i - k + 1; j < i; j++) {
                    if (field.equals("NEW_HI") ? bars.get(j).high > bar.high : bars.get(j).low < bar.low) {
                        return 0;
                    }
                }
                return 1;
            }
            case "RSI": {
                if (i - k < 0) {
                    return Double.NaN;
                }
                double up = 0, down = 0;
                for (int j = i - k + 1; j <= i; j++) {
                    double d = bars.get(j).close - bars.get(j - 1).close;
                    up += Math.max(d, 0);
                    down += Math.max(-d, 0);
                }
                return up + down == 0 ? 50 : up / (up + down) * 100;
            }
            case "KD_K": case "KD_D": {
                if (i - k + 1 < 0) {
                    return Double.NaN;
                }
                double kv = 50, dv = 50;
                for (int j = k - 1; j <= i; j++) {
                    double hi = Double.NEGATIVE_INFINITY, lo = Double.POSITIVE_INFINITY;
                    for (int h = j - k + 1; h <= j; h++) {
                        hi = Math.max(hi, bars.get(h).high);
                        lo = Math.min(lo, bars.get(h).low);
                    }
                    double rsv = hi == lo ? 50 : (bars.get(j).close - lo) / (hi - lo) * 100;
                    kv = kv * 2 / 3 + rsv / 3;
                    dv = dv * 2 / 3 + kv / 3;
                }
                return field.equals("KD_K") ? kv : dv;
            }
            case "MACD": {
                double fast = bars.get(0).close, slow = fast, signal = 0;
                for (int j = 1; j <= i; j++) {
                    fast += (bars.get(j).close - fast) * 2 / 13;
                    slow += (bars.get(j).close - slow) * 2 / 27;
                    signal += (fast - slow - signal) * 2 / (k + 1);
                }
                return fast - slow - signal;
            }
            case "OBV": {
                double obv = 0;
                for (int j = Math.max(1, i - k + 1); j <= i; j++) {
                    obv += Math.signum(bars.get(j).close - bars.get(j - 1).close) * bars.get(j).volume;
                }
                return obv;
            }
            case "SPT_SLP": case "RST_SLP": case "VOLA_SPT":
                return channel(bars, i, k, field);
            default:
                return Double.NaN;
            }
        }

        static double average(List<MarketData.Bar> bars, int i, int k, boolean volume) {
            if (k <= 0 || i - k + 1 < 0) {
                return Double.NaN;
            }
            double sum = 0;
            for (int j = i - k + 1; j <= i; j++) {
                sum += volume ? bars.get(j).volume : bars.get(j).close;
            }
            return sum / k;
        }

        /**
         * The trend lines of the k bars to i as the app's TrendAngleCalculator draws them (the app
         * checks its alerted stocks with it, so the screens measure the same): the swing closes
         * that rise or fall from the window's first bar (forward) and from its last (backward);
         * on each side the way with more swings gives the line (highs: resistance, lows: support),
         * from its last swing to the one of the flattest slope. SPT_SLP and RST_SLP are their
         * angles in degrees (price scaled by the window's range, time by k), VOLA_SPT the gap of
         * the two lines one bar past the window over the support. Where the ways tie there is no
         * line (NaN); one swing each way is a flat line (angle 0, no gap).
         */
        static double channel(List<MarketData.Bar> bars, int i, int k, String field) {
            if (k < 2 || i - k + 1 < 0) {
                return Double.NaN;
            }
            List<MarketData.Bar> w = bars.subList(i - k + 1, i + 1);
            double hi = 0, lo = 0;
            for (MarketData.Bar b : w) {
                if (hi == 0 || lo == 0) {
                    hi = b.high;
                    lo = b.low;
                }
                if (b.high != 0 && b.low != 0) {
                    hi = Math.max(hi, b.high);
                    lo = Math.min(lo, b.low);
                }
            }
            if (hi != 0 && hi == lo) {
                lo = lo > 1 ? lo - 1 : 0;
                hi += 1;
            }
            List<Integer> h = swings(w, 1, true), rh = swings(w, 1, false), l = swings(w, -1, true), rl = swings(w, -1, false);
            boolean support = field.equals("SPT_SLP");
            if (support ? l.size() == 1 && rl.size() == 1 : h.size() == 1 && rh.size() == 1) {
                return support || field.equals("RST_SLP") ? 0 : Double.NaN;
            }
            if (h.size() == rh.size() || l.size() == rl.size()) {
                return Double.NaN;
            }
            List<Integer> highs = h.size() > rh.size() ? h : rh, lows = l.size() > rl.size() ? l : rl;
            if (field.equals("VOLA_SPT")) {
                double low = level(w, lows, k);
                return (level(w, highs, k) - low) / low;
            }
            List<Integer> line = support ? lows : highs;
            if (line.size() < 2) {
                return 0;
            }
            int a = line.get(line.size() - 1), m = flattest(w, line);
            return Math.toDegrees(Math.atan((w.get(a).close - w.get(m).close) / (hi - lo) / ((a - m) / (double) k)));
        }

        /** The swing closes of a window: dir 1 highs, -1 lows, each beyond the last and the next three. */
        static List<Integer> swings(List<MarketData.Bar> w, int dir, boolean forward) {
            int n = w.size(), step = forward ? 1 : -1, first = forward ? 0 : n - 1;
            float[] c = new float[n];
            for (int j = 0; j < n; j++) {
                c[j] = Math.round(w.get(j).close * 1000.0F) / 1000.0F;
            }
            List<Integer> out = new ArrayList<>();
            float level = c[first];
            for (int j = forward ? 1 : n - 1; j >= 0 && j < n; j += step) {
                if (!(dir * (c[j] - level) > 0 || j == first)) {
                    continue;
                }
                if (forward && j == n - 1) {
                    out.add(j);
                    break;
                }
                boolean beyond = forward || j > 0;
                for (int x = j + step; beyond && x >= Math.max(j - 3, 0) && x <= Math.min(j + 3, n - 1); x += step) {
                    beyond = dir * (c[j] - c[x]) > 0;
                }
                if (beyond) {
                    out.add(j);
                    level = c[j];
                }
            }
            return out;
        }

        /** The swing of the flattest slope to the line's last swing (the second one unless one is flatter). */
        static int flattest(List<MarketData.Bar> w, List<Integer> line) {
            int a = line.get(line.size() - 1), best = line.size() > 2 ? 1 : 0;
            for (int x = 0; x < line.size() - 1; x++) {
                if (Math.abs(slope(w, a, line.get(x))) < Math.abs(slope(w, a, line.get(best)))) {
                    best = x;
                }
            }
            return line.get(best);
        }

        static double slope(List<MarketData.Bar> w, int a, int m) {
            return (w.get(a).close - w.get(m).close) / (double) (a - m);
        }

        /** The line's level one bar past the window, from its later end at its absolute slope; NaN without a line. */
        static double level(List<MarketData.Bar> w, List<Integer> line, int k) {
            if (line.size() < 2) {
                return Double.NaN;
            }
            int a = line.get(line.size() - 1), m = flattest(w, line), end = Math.max(a, m);
            return w.get(end).close + Math.abs(slope(w, a, m)) * Math.abs(k - end);
        }
    }
}
