/*
 * Stand-in server (stubs/): the small market the server answers from, read from the files in
 * stubs/data (accounts, markets, symbols, sectors, daily and minute bars). Weekly, monthly and
 * 5-minute bars are aggregated from them for each request. The days of the bars are moved, in
 * order, onto the weekdays that end today, so the data's last session is today's, as a live
 * server's is.
 */
package com.quadetec.android.stubs;

import com.quadetec.android.quadetec.data.format.SecurityType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class MarketData {
    public static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    public static final class Account {
        public String account, digestHex, nick, name;
        public LocalDate expiry, licence;
        public int portfolioLimit;
        public byte[] flags;
        public Set<String> authority = new HashSet<>();
        /** Known to the sign-up service but not yet activated for this app. */
        public boolean pending;

        public boolean isExpired(LocalDate today) {
            return expiry.isBefore(today);
        }
    }

    public static final class Market {
        /** A data.stock.MarketId constant name. */
        public String id, title, country;
        /** start1, stop1, start2, stop2 in minutes of the day. */
        public int[] sessions;
    }

    public static final class Symbol {
        public String exchange, code, name;
        public SecurityType type;
        public int id, sector;

        /** The stock id the app uses: "code:exchange". */
        public String key() {
            return code + ":" + exchange;
        }

        /**
         * What one unit of the bar files' volume is on the wire: a market index's volume, its
         * turnover, is counted there in NT$ 10 million and read by the app in NT$.
         */
        public float volumeUnit() {
            return type == SecurityType.MarketIndex || type == SecurityType.Index ? 1e7f : 1;
        }
    }

    public static final class Sector {
        public int id, parent;
        /** market: a data.stock.MarketId name. */
        public String name, market;
        public SecurityType type;
    }

    public static final class Bar {
        public LocalDate date;
        /** hhmm for a minute bar, 0 for a daily one. */
        public int time;
        public float open, high, low, close, volume;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final List<Market> markets = new ArrayList<>();
    public final List<Symbol> symbols = new ArrayList<>();
    public final List<Sector> sectors = new ArrayList<>();
    private final Map<String, List<Bar>> daily = new LinkedHashMap<>();
    private final Map<String, List<Bar>> minutes = new LinkedHashMap<>();
    /** Each day of the bar files and the day it stands for in this session. */
    private final Map<LocalDate, LocalDate> days = new HashMap<>();
    /** Whole years from the data's last day to today: how far the other days of the files move. */
    private long years;

    public static MarketData load(Path dir) throws IOException {
        MarketData d = new MarketData();
        for (String[] f : rows(dir.resolve("accounts.csv"))) {
            Account a = new Account();
            a.account = f[0];
            a.digestHex = f[1];
            a.nick = f[2];
            a.name = f[3];
            a.expiry = f[4].startsWith("+") ? LocalDate.now().plusDays(Integer.parseInt(f[4].substring(1))) : LocalDate.parse(f[4], DAY);
            a.licence = LocalDate.parse(f[5], DAY);
            a.portfolioLimit = Integer.parseInt(f[6]);
            a.flags = new byte[f[7].length() / 2];
            for (int i = 0; i < a.flags.length; i++)
                a.flags[i] = (byte) Integer.parseInt(f[7].substring(2 * i, 2 * i + 2), 16);
            if (f.length > 8 && !f[8].isEmpty())
                a.authority.addAll(Arrays.asList(f[8].split(" ")));
            a.pending = f.length > 9 && f[9].equals("pending");
            d.accounts.put(a.account, a);
        }
        for (String[] f : rows(dir.resolve("markets.csv"))) {
            Market m = new Market();
            m.id = f[0];
            m.title = f[1];
            m.country = f[2];
            m.sessions = new int[] { minutes(f[3]), minutes(f[4]), minutes(f[5]), minutes(f[6]) };
            d.markets.add(m);
        }
        for (String[] f : rows(dir.resolve("symbols.csv"))) {
            Symbol s = new Symbol();
            s.exchange = f[0];
            s.code = f[1];
            s.name = f[2];
            s.type = SecurityType.valueOf(f[3]);
            s.id = Integer.parseInt(f[4]);
            s.sector = Integer.parseInt(f[5]);
            d.symbols.add(s);
        }
        for (String[] f : rows(dir.resolve("sectors.csv"))) {
            Sector s = new Sector();
            s.id = Integer.parseInt(f[0]);
            s.parent = Integer.parseInt(f[1]);
            s.name = f[2];
            s.market = f[3];
            s.type = SecurityType.valueOf(f[4]);
            d.sectors.add(s);
        }
        for (String[] f : rows(dir.resolve("daily.csv")))
            d.daily.computeIfAbsent(f[0], k -> new ArrayList<>()).add(bar(f, 1, false));
        for (String[] f : rows(dir.resolve("minute.csv")))
            d.minutes.computeIfAbsent(f[0], k -> new ArrayList<>()).add(bar(f, 1, true));
        TreeSet<LocalDate> dates = new TreeSet<>();
        for (Map<String, List<Bar>> bars : List.of(d.daily, d.minutes))
            for (List<Bar> list : bars.values())
                for (Bar b : list)
                    dates.add(b.date);
        LocalDate day = LocalDate.now();
        if (!dates.isEmpty())
            d.years = java.time.temporal.ChronoUnit.YEARS.between(dates.last(), day);
        for (LocalDate date : dates.descendingSet()) {
            d.days.put(date, day);
            do
                day = day.minusDays(1);
            while (day.getDayOfWeek().getValue() > 5);
        }
        for (Map<String, List<Bar>> bars : List.of(d.daily, d.minutes))
            for (List<Bar> list : bars.values())
                for (Bar b : list)
                    b.date = d.redate(b.date);
        return d;
    }

    /**
     * The day of this session that a day of the data files stands for: a bar's day its place
     * among the weekdays that end today; another day (a statement's, a listing's) moves by whole
     * years, a month's end staying one.
     */
    public LocalDate redate(LocalDate date) {
        return days.containsKey(date) ? days.get(date) : move(date);
    }

    /** A day moved by whole years, a month's end staying one. */
    public LocalDate move(LocalDate date) {
        LocalDate moved = date.plusYears(years);
        return date.getDayOfMonth() == date.lengthOfMonth() ? moved.withDayOfMonth(moved.lengthOfMonth()) : moved;
    }

    private static List<String[]> rows(Path file) throws IOException {
        List<String[]> out = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#"))
                out.add(line.split(",", -1));
        }
        return out;
    }

    private static int minutes(String hhmm) {
        int v = Integer.parseInt(hhmm);
        return v / 100 * 60 + v % 100;
    }

    private static Bar bar(String[] f, int i, boolean minute) {
        Bar b = new Bar();
        b.date = LocalDate.parse(f[i++], DAY);
        if (minute)
            b.time = Integer.parseInt(f[i++]);
        b.open = Float.parseFloat(f[i++]);
        b.high = Float.parseFloat(f[i++]);
        b.low = Float.parseFloat(f[i++]);
        b.close = Float.parseFloat(f[i++]);
        b.volume = Float.parseFloat(f[i]);
        return b;
    }

    /** By "code:exchange", "exchange:code" (the form of bar requests) or the code alone. */
    public Symbol symbol(String key) {
        for (Symbol s : symbols)
            if (s.key().equalsIgnoreCase(key) || (s.exchange + ":" + s.code).equalsIgnoreCase(key) || s.code.equalsIgnoreCase(key))
                return s;
        return null;
    }

    public Symbol symbol(int id) {
        for (Symbol s : symbols)
            if (s.id == id)
                return s;
        return null;
    }

    /**
     * The bars of a symbol for a period code of the wire ('D', 'W', 'M', '1', '5'), oldest
     * first: weekly and monthly from the daily bars, 5-minute from the 1-minute bars.
     */
    public List<Bar> bars(String key, char period) {
        Symbol s = symbol(key);
        String k = s == null ? key : s.key();
        switch (period) {
        case 'D':
            return daily.getOrDefault(k, List.of());
        case 'W':
            return aggregate(daily.getOrDefault(k, List.of()), period);
        case 'M':
            return aggregate(daily.getOrDefault(k, List.of()), period);
        case '1':
            return minutes.getOrDefault(k, List.of());
        case '5':
            return aggregate(minutes.getOrDefault(k, List.of()), period);
        default:
            return List.of();
        }
    }

    /** The latest daily bar, or null. */
    public Bar last(String key) {
        List<Bar> bars = bars(key, 'D');
        return bars.isEmpty() ? null : bars.get(bars.size() - 1);
    }

    private static Object bucket(Bar b, char period) {
        switch (period) {
        case 'W':
            return b.date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        case 'M':
            return b.date.withDayOfMonth(1);
        default: // '5': the 5-minute slot that ends at or after the bar
            int m = b.time / 100 * 60 + b.time % 100;
            return b.date + "/" + ((m + 4) / 5);
        }
    }

    static List<Bar> aggregate(List<Bar> bars, char period) {
        List<Bar> out = new ArrayList<>();
        Object key = null;
        Bar cur = null;
        for (Bar b : bars) {
            Object k = bucket(b, period);
            if (cur == null || !k.equals(key)) {
                cur = new Bar();
                cur.open = b.open;
                cur.high = b.high;
                cur.low = b.low;
                out.add(cur);
                key = k;
            }
            cur.date = b.date;
            cur.time = b.time;
            cur.high = Math.max(cur.high, b.high);
            cur.low = Math.min(cur.low, b.low);
            cur.close = b.close;
            cur.volume += b.volume;
        }
        return out;
    }

    /** The packed date of the wire: (year - 1960) << 9 | month << 5 | day. */
    public static int packDate(LocalDate d) {
        return (d.getYear() - 1960) << 9 | d.getMonthValue() << 5 | d.getDayOfMonth();
    }

    public static LocalDate unpackDate(int packed) {
        return LocalDate.of((packed >> 9) + 1960, Math.max(1, (packed >> 5) & 0xF), Math.max(1, packed & 0x1F));
    }
}
