package com.quadetec.android.stubs.answers;

/*
 * Stand-in server (stubs/): the answers to the broker-branch requests, over the branches of
 * stubs/data/branches.csv, the brokers of brokers.csv and the daily bars:
 * - BROKER_BRANCH/39 (u16 stored version): the branches listed after it (brokerbranch.BrokerBranchHandler);
 * - Command/25 (u16 stored id): the default indicator branches (finance.ListResponseHandler);
 * - the branch analytics of finance.DataDispatcher: bTA/35 top branches of a stock, bTA/36 and
 *   bTA/37 one branch in one stock (by day, by price), bTA/38 and bTA/44 the stocks of one or
 *   several branches, bTA/43 branches by day, STATEMENT_QUERY/45 (answered as bTA/45) buyers and
 *   sellers, bTA/46 net positions;
 * - TA/31 (the stocks one broker trades) and TA/25 (one broker in one stock by day) of
 *   finance.DataManager.
 * A branch's daily buy and sell volumes are shares of the stock's daily volume that depend on the
 * branch's place in the list and the day's move, so that some branches buy while others sell.
 * The app keeps a branch code with its length character in front (BrokerBranchCache), so codes
 * go out in that form, and codes a request names come back as they were sent.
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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

class BranchAnswers {
    private StandInServer server;
    private List<String[]> branches;

    void register(StandInServer server) throws IOException {
        this.server = server;
        branches = TickAnswers.rows("branches.csv", 5);
        server.onFrame(PacketType.BROKER_BRANCH, 39, this::branchList);
        server.onFrame(PacketType.Command, 25, this::defaultBranches);
        server.onFrame(PacketType.bTA, 35, this::topBranches);
        server.onFrame(PacketType.bTA, 36, this::branchByDay);
        server.onFrame(PacketType.bTA, 37, this::branchByPrice);
        server.onFrame(PacketType.bTA, 38, (req, s) -> branchStocks(req, s, false));
        server.onFrame(PacketType.bTA, 44, (req, s) -> branchStocks(req, s, true));
        server.onFrame(PacketType.bTA, 43, this::branchesByDay);
        server.onFrame(PacketType.STATEMENT_QUERY, 45, this::buyersAndSellers);
        server.onFrame(PacketType.bTA, 46, this::netPositions);
        server.onFrame(PacketType.TA, 31, this::brokerStocks);
        server.onFrame(PacketType.TA, 25, this::brokerInStock);
    }

    static int listed(String[] row) {
        return MarketData.packDate(LocalDate.parse(row[3], MarketData.DAY));
    }

    /** The code as the app stores it: its length as a character, then the code. */
    static String stored(String code) {
        return (char) code.length() + code;
    }

    /** A code as a request sends it, without the length character in front. */
    static String plain(String code) {
        return code.isEmpty() || code.charAt(0) >= ' ' ? code : code.substring(1);
    }

    int indexOf(String code) {
        for (int i = 0; i < branches.size(); i++) {
            if (branches.get(i)[0].equals(plain(code))) {
                return i;
            }
        }
        return -1;
    }

    /** A branch's buy (or sell) volume of one day: a share of the volume that follows the move. */
    static float volume(MarketData.Bar bar, int branch, boolean buy) {
        float move = bar.open == 0 ? 0 : (bar.close - bar.open) / bar.open;
        float tilt = Math.max(-0.6f, Math.min(0.6f, move * 8 * (branch % 2 == 0 ? 1 : -1)));
        return Math.round(bar.volume / (8 + 3 * branch) * (buy ? 1 + tilt : 1 - tilt));
    }

    /**
     * The bars of a stock for a day count (newest days), or for start..end when the count is 0; a
     * range that holds no trading day gives the last trading day before its end.
     */
    List<MarketData.Bar> days(MarketData.Symbol symbol, int count, int start, int end) {
        List<MarketData.Bar> all = symbol == null ? List.of() : server.data().bars(symbol.key(), 'D');
        if (count > 0) {
            return all.subList(Math.max(0, all.size() - count), all.size());
        }
        List<MarketData.Bar> out = new ArrayList<>();
        MarketData.Bar before = null;
        for (MarketData.Bar bar : all) {
            int date = MarketData.packDate(bar.date);
            if (date >= start && date <= end) {
                out.add(bar);
            } else if (date < start) {
                before = bar;
            }
        }
        if (out.isEmpty() && before != null) {
            out.add(before);
        }
        return out;
    }

    static int first(List<MarketData.Bar> days) {
        return days.isEmpty() ? 0 : MarketData.packDate(days.get(0).date);
    }

    static int last(List<MarketData.Bar> days) {
        return days.isEmpty() ? 0 : MarketData.packDate(days.get(days.size() - 1).date);
    }

    /** Reads "exchange (2 bytes), u8 length, code" and finds the stock. */
    MarketData.Symbol stock(BitReader in) {
        String exchange = in.readUtf8(2);
        String code = Request.readRequestString(in);
        return server.data().symbol(code + ":" + exchange);
    }

    /** The Taiwan stocks and ETFs of the data file that have daily bars: the ones its brokers' branches trade (not an index or futures). */
    List<MarketData.Symbol> traded() {
        List<MarketData.Symbol> out = new ArrayList<>();
        for (MarketData.Symbol s : server.data().symbols) {
            if (s.exchange.equals("TW") && (s.type == SecurityType.Stock || s.type == SecurityType.ETF)
                    && !server.data().bars(s.key(), 'D').isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    /** BROKER_BRANCH/39: u16 version, u16 count, (code, u16 broker id, name), u8 0 deletions. */
    private void branchList(Request req, Session session) throws IOException {
        int stored = req.payload().readBits(16);
        int newest = stored;
        List<String[]> added = new ArrayList<>();
        for (String[] row : branches) {
            if (listed(row) > stored) {
                added.add(row);
                newest = Math.max(newest, listed(row));
            }
        }
        Payload p = new Payload().u16(newest).u16(added.size());
        for (String[] row : added) {
            p.string(row[0]).u16(Integer.parseInt(row[1])).string(row[2]);
        }
        session.send(PacketType.BROKER_BRANCH, 39, 0, p.u8(0));
    }

    /** Command/25: u16 version (the newest listing), u8 count, (u8 slot, u16 broker id). */
    private void defaultBranches(Request req, Session session) throws IOException {
        int newest = 0;
        List<String[]> slots = new ArrayList<>();
        for (String[] row : branches) {
            newest = Math.max(newest, listed(row));
            if (Integer.parseInt(row[4]) > 0) {
                slots.add(row);
            }
        }
        Payload p = new Payload().u16(newest).u8(slots.size());
        for (String[] row : slots) {
            p.u8(Integer.parseInt(row[4])).u16(Integer.parseInt(row[1]));
        }
        session.send(PacketType.Command, 25, 0, p);
    }

    /**
     * Totals of one branch in one stock over some days: bought, sold, net, average price, bought
     * and sold amounts, average buy and sell prices (buys nearer the low, sells nearer the high).
     */
    static double[] totals(List<MarketData.Bar> days, int branch) {
        double buy = 0, sell = 0, buyAmount = 0, sellAmount = 0;
        for (MarketData.Bar bar : days) {
            float b = volume(bar, branch, true);
            float s = volume(bar, branch, false);
            buy += b;
            sell += s;
            buyAmount += b * (bar.low + bar.close) / 2;
            sellAmount += s * (bar.high + bar.close) / 2;
        }
        double buyPrice = buy == 0 ? 0 : buyAmount / buy;
        double sellPrice = sell == 0 ? 0 : sellAmount / sell;
        double average = buy + sell == 0 ? 0 : (buyAmount + sellAmount) / (buy + sell);
        return new double[] {buy, sell, buy - sell, average, buyAmount, sellAmount, buyPrice, sellPrice};
    }

    /**
     * bTA/35: stock, u16 days (0: u16 start, u16 end), u8 broker select, u8 count, [u8 side] ->
     * exchange, code, u16 start, u16 end, double total volume, u8 count, (u8 0, branch code,
     * bought, sold, average buy price, average sell price), sorted by net buy (side 0) or net
     * sell. Volumes in shares (the bars' lots times 1000), as the pages divide them into lots.
     */
    private void topBranches(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        int count = in.readBits(16);
        int start = count == 0 ? in.readBits(16) : 0;
        int end = count == 0 ? in.readBits(16) : 0;
        int select = in.readBits(8);
        int limit = in.readBits(8);
        int side = select == 0 ? in.readBits(8) : 0;
        if (symbol == null) {
            return;
        }
        List<MarketData.Bar> days = days(symbol, count, start, end);
        List<double[]> rows = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < branches.size(); i++) {
            double[] t = totals(days, i);
            rows.add(new double[] {i, t[0], t[1], t[2], t[6], t[7]});
        }
        for (MarketData.Bar bar : days) {
            total += bar.volume * 1000.0;
        }
        rows.sort(Comparator.comparingDouble(r -> side == 1 ? r[3] : -r[3]));
        rows = rows.subList(0, Math.min(rows.size(), Math.max(1, limit)));
        Payload p = new Payload().fixed(symbol.exchange, 2).string(symbol.code).u16(first(days)).u16(last(days))
                .doubleValue(total).u8(rows.size());
        for (double[] r : rows) {
            p.u8(0).string(branches.get((int) r[0])[0]).doubleValue(r[1] * 1000).doubleValue(r[2] * 1000).doubleValue(r[4]).doubleValue(r[5]);
        }
        session.send(PacketType.bTA, 35, symbol.id, p);
    }

    /**
     * bTA/36: stock, branch, u16 days (0: u16 start, u16 end) -> exchange, code, a summary
     * text (the branch's name and net), u16 count, (u8 0, u16 date, bought, sold, both, average buy and sell prices) by day.
     */
    private void branchByDay(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        String code = Request.readRequestString(in);
        int count = in.readBits(16);
        int start = count == 0 ? in.readBits(16) : 0;
        int end = count == 0 ? in.readBits(16) : 0;
        int branch = indexOf(code);
        if (symbol == null || branch < 0) {
            return;
        }
        List<MarketData.Bar> days = days(symbol, count, start, end);
        double[] t = totals(days, branch);
        Payload p = new Payload().fixed(symbol.exchange, 2).string(symbol.code)
                .string(branches.get(branch)[2] + " " + Math.round(t[2])).u16(days.size());
        for (MarketData.Bar bar : days) {
            double[] d = totals(List.of(bar), branch);
            p.u8(0).u16(MarketData.packDate(bar.date)).doubleValue(d[0]).doubleValue(d[1]).doubleValue(d[0] + d[1])
                    .doubleValue(d[6]).doubleValue(d[7]);
        }
        session.send(PacketType.bTA, 36, symbol.id, p);
    }

    /**
     * bTA/37: stock, branch, u16 days -> exchange, branch code, u16 days, the branch name, double
     * last close, u16 count, (price, buy, sell) at the day's low, middle and high prices.
     */
    private void branchByPrice(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        String code = Request.readRequestString(in);
        int count = in.readBits(16);
        int branch = indexOf(code);
        if (symbol == null || branch < 0) {
            return;
        }
        List<MarketData.Bar> days = days(symbol, Math.max(1, count), 0, 0);
        TreeMap<Float, double[]> byPrice = new TreeMap<>();
        for (MarketData.Bar bar : days) {
            float[] prices = {bar.low, (bar.low + bar.high) / 2, bar.high};
            for (float price : prices) {
                double[] v = byPrice.computeIfAbsent(Math.round(price * 100) / 100f, k -> new double[2]);
                v[0] += volume(bar, branch, true) / 3;
                v[1] += volume(bar, branch, false) / 3;
            }
        }
        Payload p = new Payload().fixed(symbol.exchange, 2).string(code).u16(count).string(branches.get(branch)[2])
                .doubleValue(days.isEmpty() ? 0 : days.get(days.size() - 1).close).u16(byPrice.size());
        for (java.util.Map.Entry<Float, double[]> e : byPrice.entrySet()) {
            p.doubleValue(e.getKey()).doubleValue(Math.round(e.getValue()[0])).doubleValue(Math.round(e.getValue()[1]));
        }
        session.send(PacketType.bTA, 37, symbol.id, p);
    }

    /** Reads u8 count and that many branch codes as the request sent them. */
    static List<String> codes(BitReader in) {
        int n = in.readBits(8);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            out.add(Request.readRequestString(in));
        }
        return out;
    }

    /**
     * bTA/38 (one branch) and bTA/44 (several): the branches, u16 days (0: start, end), u8 count,
     * u8 sort -> u16 start, u16 end, the branch (38) or the branches (44), u8 count, (u8 0,
     * symbol, bought, sold, both, average buy and sell prices) of each traded stock, by net buy
     * (sort 0) or net sell. Volumes in shares, as for bTA/35.
     */
    private void branchStocks(Request req, Session session, boolean several) throws IOException {
        BitReader in = req.payload();
        List<String> codes = several ? codes(in) : List.of(Request.readRequestString(in));
        int count = in.readBits(16);
        int start = count == 0 ? in.readBits(16) : 0;
        int end = count == 0 ? in.readBits(16) : 0;
        int limit = in.readBits(8);
        int sort = in.readBits(8);
        List<Object[]> rows = new ArrayList<>();
        int from = 0;
        int to = 0;
        for (MarketData.Symbol symbol : traded()) {
            List<MarketData.Bar> days = days(symbol, count, start, end);
            double[] sum = new double[8];
            for (String code : codes) {
                int branch = indexOf(code);
                if (branch >= 0) {
                    double[] t = totals(days, branch);
                    for (int k = 0; k < 8; k++) {
                        sum[k] += t[k];
                    }
                }
            }
            sum[6] = sum[0] == 0 ? 0 : sum[4] / sum[0];
            sum[7] = sum[1] == 0 ? 0 : sum[5] / sum[1];
            from = from == 0 ? first(days) : Math.min(from, first(days));
            to = Math.max(to, last(days));
            rows.add(new Object[] {symbol, sum, days.isEmpty() ? 0f : days.get(days.size() - 1).close});
        }
        rows.sort(Comparator.comparingDouble(r -> sort == 1 ? ((double[]) r[1])[2] : -((double[]) r[1])[2]));
        rows = rows.subList(0, Math.min(rows.size(), Math.max(1, limit)));
        Payload p = new Payload().u16(from).u16(to);
        if (several) {
            p.u8(codes.size());
        }
        for (String code : codes) {
            p.string(code);
        }
        p.u8(rows.size());
        for (Object[] r : rows) {
            double[] t = (double[]) r[1];
            p.u8(0).string(((MarketData.Symbol) r[0]).key()).doubleValue(t[0] * 1000).doubleValue(t[1] * 1000)
                    .doubleValue((t[0] + t[1]) * 1000).doubleValue(t[6]).doubleValue(t[7]);
        }
        session.send(PacketType.bTA, several ? 44 : 38, 0, p);
    }

    /**
     * bTA/43: stock, branches, u8 page size, u16 days (0: start, end) -> exchange, stock name,
     * the branches, u8 0 (one value an item, the client's lock count), u16 count, (u8 0, u16 date,
     * net buy) by day for the branches together.
     */
    private void branchesByDay(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        List<String> codes = codes(in);
        in.readBits(8);
        int count = in.readBits(16);
        int start = count == 0 ? in.readBits(16) : 0;
        int end = count == 0 ? in.readBits(16) : 0;
        if (symbol == null) {
            return;
        }
        List<MarketData.Bar> days = days(symbol, count, start, end);
        Payload p = new Payload().fixed(symbol.exchange, 2).string(symbol.name).u8(codes.size());
        for (String code : codes) {
            p.string(code);
        }
        p.u8(0).u16(days.size());
        for (MarketData.Bar bar : days) {
            double buy = 0, sell = 0;
            for (String code : codes) {
                int branch = indexOf(code);
                if (branch >= 0) {
                    buy += volume(bar, branch, true);
                    sell += volume(bar, branch, false);
                }
            }
            p.u8(0).u16(MarketData.packDate(bar.date)).doubleValue(buy - sell);
        }
        session.send(PacketType.bTA, 43, symbol.id, p);
    }

    /**
     * STATEMENT_QUERY/45: stock, u32 price (hundredths), u16 day count (a LotSize: 1, 5, 10, 20;
     * with 1, u16 start and end dates, 0 for the last day), u8 count -> bTA/45: exchange, stock
     * name, u16 start, u16 end, double total volume, u8 buyers (branch code, net buy), u8 sellers
     * (branch code, net sell) over those days whose range holds the price. Volumes in shares.
     */
    private void buyersAndSellers(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        float price = in.readInt() / 100f;
        int category = in.readBits(16);
        int start = category == 0 ? in.readBits(16) : 0;
        int end = category == 0 ? in.readBits(16) : 0;
        int limit = in.readBits(8);
        if (symbol == null) {
            return;
        }
        // The category is a day count (1, 5, 10, 20; the last one a day): one day with dates names its range.
        int[] amounts = {1, 5, 10, 20, 1};
        List<MarketData.Bar> days = new ArrayList<>(category == 0 && start != 0 ? days(symbol, 0, start, end)
                : days(symbol, amounts[Math.min(category, 4)], 0, 0));
        days.removeIf(bar -> price > 0 && (price < bar.low || price > bar.high));
        List<double[]> buyers = new ArrayList<>();
        List<double[]> sellers = new ArrayList<>();
        double total = 0;
        for (MarketData.Bar bar : days) {
            total += bar.volume * 1000.0;
        }
        for (int i = 0; i < branches.size(); i++) {
            double net = totals(days, i)[2] * 1000;
            (net >= 0 ? buyers : sellers).add(new double[] {i, Math.abs(net)});
        }
        buyers.sort(Comparator.comparingDouble(r -> -r[1]));
        sellers.sort(Comparator.comparingDouble(r -> -r[1]));
        Payload p = new Payload().fixed(symbol.exchange, 2).string(symbol.name).u16(first(days)).u16(last(days))
                .doubleValue(total);
        for (List<double[]> side : List.of(buyers, sellers)) {
            List<double[]> top = side.subList(0, Math.min(side.size(), Math.max(1, limit)));
            p.u8(top.size());
            for (double[] r : top) {
                p.string(branches.get((int) r[0])[0]).doubleValue(r[1]);
            }
        }
        session.send(PacketType.bTA, 45, symbol.id, p);
    }

    /**
     * bTA/46: stock, u16 days (0: start, end) -> exchange, stock id (code:exchange, as the page
     * matches it), u16 start, u16 end, u16 count,
     * (branch code, u8 1 buyer or 0 seller, net volume) of each branch.
     */
    private void netPositions(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = stock(in);
        int count = in.readBits(16);
        int start = count == 0 ? in.readBits(16) : 0;
        int end = count == 0 ? in.readBits(16) : 0;
        if (symbol == null) {
            return;
        }
        List<MarketData.Bar> days = days(symbol, count, start, end);
        Payload p = new Payload().fixed(symbol.exchange, 2).string(symbol.key()).u16(first(days)).u16(last(days))
                .u16(branches.size());
        for (int i = 0; i < branches.size(); i++) {
            double net = totals(days, i)[2];
            p.string(stored(branches.get(i)[0])).u8(net >= 0 ? 1 : 0).doubleValue(net);
        }
        session.send(PacketType.bTA, 46, symbol.id, p);
    }

    /** The branches of a broker (rows whose broker id is the broker's). */
    List<Integer> ofBroker(int broker) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < branches.size(); i++) {
            if (Integer.parseInt(branches.get(i)[1]) == broker) {
                out.add(i);
            }
        }
        return out;
    }

    /**
     * TA/31: u16 broker, u16 date, u8 day count code (LotSize ordinal + 1), u8 1, u8 side -> u16
     * date, u16 broker, u8 count, (symbol, bought, sold, bought and sold amounts) of the stocks
     * the broker's branches traded over those days, by net buy (side 0) or net sell.
     */
    private void brokerStocks(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        int broker = in.readBits(16);
        int date = in.readBits(16);
        int lot = in.readBits(8);
        in.readBits(8);
        int side = in.readBits(8);
        int[] amounts = {0, 1, 5, 10, 20, 1};
        int count = lot < amounts.length ? amounts[lot] : 1;
        List<float[]> rows = new ArrayList<>();
        List<MarketData.Symbol> symbols = traded();
        for (int s = 0; s < symbols.size(); s++) {
            List<MarketData.Bar> days = new ArrayList<>();
            for (MarketData.Bar bar : days(symbols.get(s), 0, 0, date)) {
                days.add(bar);
            }
            days = days.subList(Math.max(0, days.size() - count), days.size());
            float[] sum = {s, 0, 0, 0, 0};
            for (int branch : ofBroker(broker)) {
                double[] t = totals(days, branch);
                sum[1] += t[0];
                sum[2] += t[1];
                sum[3] += t[4];
                sum[4] += t[5];
            }
            rows.add(sum);
        }
        rows.sort(Comparator.comparingDouble(r -> side == 1 ? r[1] - r[2] : r[2] - r[1]));
        Payload p = new Payload().u16(date).u16(broker).u8(rows.size());
        for (float[] r : rows) {
            p.string(symbols.get((int) r[0]).key()).floatValue(r[1]).floatValue(r[2]).floatValue(r[3]).floatValue(r[4]);
        }
        session.send(PacketType.TA, 31, 0, p);
    }

    /**
     * TA/25: u32 stock id, u16 broker, u8 count -> u16 0, u16 broker, u8 count, (u16 date,
     * bought, sold, bought and sold amounts) of the broker's branches in the stock, newest days.
     */
    private void brokerInStock(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        MarketData.Symbol symbol = server.data().symbol(in.readInt());
        int broker = in.readBits(16);
        int limit = in.readBits(8);
        if (symbol == null) {
            return;
        }
        List<MarketData.Bar> days = days(symbol, Math.max(1, limit), 0, 0);
        Payload p = new Payload().u16(0).u16(broker).u8(days.size());
        for (MarketData.Bar bar : days) {
            double[] sum = new double[8];
            for (int branch : ofBroker(broker)) {
                double[] t = totals(List.of(bar), branch);
                for (int k = 0; k < 8; k++) {
                    sum[k] += t[k];
                }
            }
            p.u16(MarketData.packDate(bar.date)).floatValue((float) sum[0]).floatValue((float) sum[1])
                    .floatValue((float) sum[4]).floatValue((float) sum[5]);
        }
        session.send(PacketType.TA, 25, symbol.id, p);
    }
}
