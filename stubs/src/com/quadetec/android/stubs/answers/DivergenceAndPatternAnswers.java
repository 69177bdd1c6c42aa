package com.quadetec.android.stubs.answers;

import com.quadetec.android.stubs.Answers;
import com.quadetec.android.stubs.MarketData;
import com.quadetec.android.stubs.StandInServer;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in server (stubs/): the divergence and pattern-tips answers, computed from the daily bars of stubs/data.
 * - GET /app/{tw|cn|us}divergence/list.json: the stocks of the market whose price diverges from
 *   volume (1), KD (2), RSI (3), MACD (4) or OBV (5) over the last 40 bars: the price makes a
 *   higher high (or lower low) in the last 20 bars than in the 20 before, while the indicator
 *   makes a lower high (or higher low); "start"/"end" hold the dates of the two extremes.
 * - GET /app/{m}patterntips/list.json names the latest update, /app/{m}patterntips_{m}_<time>;
 *   that address lists the typed candlestick patterns that the last 5 daily bars end (TYPES: long
 *   white/black candle, three rising/falling bars, a 20-bar low/high with a long shadow).
 */
public class DivergenceAndPatternAnswers implements Answers {
    static final String[] MARKETS = { "tw", "cn", "us" };

    public void register(StandInServer server) {
        for (String m : MARKETS) {
            server.onHttp("/app/" + m + "divergence/", (method, path, query, body) ->
                    json(divergences(server.data(), m)));
            server.onHttp("/app/" + m + "patterntips", (method, path, query, body) -> {
                if (path.endsWith("/list.json")) {
                    String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd-HHmm"));
                    return json("{\"url\":\"" + server.httpBase() + "app/" + m + "patterntips_" + m + "_" + time + "\"}");
                }
                return json(patterns(server.data(), m));
            });
        }
    }

    static StandInServer.Response json(String text) {
        return new StandInServer.Response(200, "application/json; charset=utf-8", text);
    }

    static List<MarketData.Symbol> stocks(MarketData data, String market) {
        List<MarketData.Symbol> out = new ArrayList<>();
        for (MarketData.Symbol s : data.symbols) {
            if (s.exchange.equalsIgnoreCase(market) && s.type != null
                    && (s.type.name().equals("Stock") || s.type.name().equals("ETF"))) {
                out.add(s);
            }
        }
        return out;
    }

    static String divergences(MarketData data, String market) {
        StringBuilder out = new StringBuilder("[");
        for (MarketData.Symbol s : stocks(data, market)) {
            List<MarketData.Bar> bars = data.bars(s.key(), 'D');
            int n = bars.size();
            if (n < 41) {
                continue;
            }
            float[] close = new float[n], volume = new float[n];
            for (int i = 0; i < n; i++) {
                close[i] = bars.get(i).close;
                volume[i] = bars.get(i).volume;
            }
            String[] keys = { "VOLUME", "KD", "RSI", "MACD", "OBV" };
            float[][] series = { volume, kd(bars), rsi(close), macd(close), obv(close, volume) };
            StringBuilder signals = new StringBuilder(), start = new StringBuilder(), end = new StringBuilder();
            for (int k = 0; k < keys.length; k++) {
                int[] pair = diverges(close, series[k]);
                if (pair == null) {
                    continue;
                }
                sep(signals).append(k + 1);
                sep(start).append('"').append(keys[k]).append("\":\"").append(date(bars.get(pair[0]))).append('"');
                sep(end).append('"').append(keys[k]).append("\":\"").append(date(bars.get(pair[1]))).append('"');
            }
            if (signals.length() == 0) {
                continue;
            }
            sep(out).append("{\"exchange\":\"").append(s.exchange).append("\",\"code\":\"").append(s.code)
                    .append("\",\"name\":\"").append(s.name).append("\",\"price\":").append(close[n - 1])
                    .append(",\"close\":").append(close[n - 2]).append(",\"signals\":[").append(signals)
                    .append("],\"start\":{").append(start).append("},\"end\":{").append(end).append("}}");
        }
        return out.append(']').toString();
    }

    private static StringBuilder sep(StringBuilder b) {
        if (b.length() > 0 && b.charAt(b.length() - 1) != '[') {
            b.append(',');
        }
        return b;
    }

    static String date(MarketData.Bar b) {
        return String.format("%02d/%02d/%04d", b.date.getMonthValue(), b.date.getDayOfMonth(), b.date.getYear());
    }

    /**
     * The two bars of a divergence of the last 40, or null: a higher price high in the last 20 with
     * a lower indicator high (top), or a lower price low with a higher indicator low (bottom).
     */
    static int[] diverges(float[] price, float[] indicator) {
        int n = price.length;
        int a0 = n - 40, b0 = n - 20;
        int hiA = argmax(price, a0, b0), hiB = argmax(price, b0, n);
        if (price[hiB] > price[hiA] && max(indicator, b0, n) < max(indicator, a0, b0)) {
            return new int[] { hiA, hiB };
        }
        int loA = argmin(price, a0, b0), loB = argmin(price, b0, n);
        if (price[loB] < price[loA] && min(indicator, b0, n) > min(indicator, a0, b0)) {
            return new int[] { loA, loB };
        }
        return null;
    }

    static int argmax(float[] v, int from, int to) {
        int best = from;
        for (int i = from; i < to; i++) if (v[i] > v[best]) best = i;
        return best;
    }

    static int argmin(float[] v, int from, int to) {
        int best = from;
        for (int i = from; i < to; i++) if (v[i] < v[best]) best = i;
        return best;
    }

    static float max(float[] v, int from, int to) {
        return v[argmax(v, from, to)];
    }

    static float min(float[] v, int from, int to) {
        return v[argmin(v, from, to)];
    }

    /** The 9-bar stochastic K, smoothed 2/3 old + 1/3 new from 50. */
    static float[] kd(List<MarketData.Bar> bars) {
        float[] k = new float[bars.size()];
        float last = 50;
        for (int i = 0; i < k.length; i++) {
            float hi = Float.NEGATIVE_INFINITY, lo = Float.POSITIVE_INFINITY;
            for (int j = Math.max(0, i - 8); j <= i; j++) {
                hi = Math.max(hi, bars.get(j).high);
                lo = Math.min(lo, bars.get(j).low);
            }
            float rsv = hi > lo ? (bars.get(i).close - lo) / (hi - lo) * 100 : 50;
            last = last * 2 / 3 + rsv / 3;
            k[i] = last;
        }
        return k;
    }

    /** The 14-bar RSI of smoothed gains and losses. */
    static float[] rsi(float[] close) {
        float[] r = new float[close.length];
        float gain = 0, loss = 0;
        for (int i = 1; i < close.length; i++) {
            float d = close[i] - close[i - 1];
            gain = (gain * 13 + Math.max(d, 0)) / 14;
            loss = (loss * 13 + Math.max(-d, 0)) / 14;
            r[i] = gain + loss == 0 ? 50 : gain / (gain + loss) * 100;
        }
        r[0] = r.length > 1 ? r[1] : 50;
        return r;
    }

    /** The MACD line: EMA 12 less EMA 26 of the closes. */
    static float[] macd(float[] close) {
        float[] m = new float[close.length];
        float e12 = close[0], e26 = close[0];
        for (int i = 0; i < close.length; i++) {
            e12 += (close[i] - e12) * 2 / 13;
            e26 += (close[i] - e26) * 2 / 27;
            m[i] = e12 - e26;
        }
        return m;
    }

    /** On-balance volume. */
    static float[] obv(float[] close, float[] volume) {
        float[] o = new float[close.length];
        for (int i = 1; i < close.length; i++) {
            o[i] = o[i - 1] + (close[i] > close[i - 1] ? volume[i] : close[i] < close[i - 1] ? -volume[i] : 0);
        }
        return o;
    }

    /** The typed patterns of the stand-in, as KlineQueryHelper numbers them (0-11 long, 100-111 short). */
    static final int[] TYPES = { 0, 3, 8, 100, 103, 108 };

    /** Whether the bars ending at b[n-1] show pattern type (the daily templates of EquationCriteriaBuilder). */
    static boolean shows(int type, List<MarketData.Bar> b) {
        int n = b.size();
        MarketData.Bar d0 = b.get(n - 1), d1 = b.get(n - 2);
        switch (type) {
        case 0: // long white candle
            return d0.close - d0.open > d1.close * 0.035f;
        case 100: // long black candle
            return d0.open - d0.close > d1.close * 0.035f;
        case 3: // three white soldiers: three rising bars, each with a higher high and low
        case 103: // three black crows: three falling bars, each with a lower high and low
            for (int i = n - 3; i < n; i++) {
                MarketData.Bar x = b.get(i), p = b.get(i - 1);
                boolean up = x.close > x.open && x.high > p.high && x.low > p.low;
                boolean down = x.open > x.close && x.high < p.high && x.low < p.low;
                if (type == 3 ? !up : !down) {
                    return false;
                }
            }
            return true;
        case 8: // a 20-bar low with a long lower shadow
            return d0.low <= lowest(b, n - 20, n) && Math.min(d0.open, d0.close) - d0.low > d1.close * 0.02f;
        case 108: // a 20-bar high with a long upper shadow
            return d0.high >= highest(b, n - 20, n) && d0.high - Math.max(d0.open, d0.close) > d1.close * 0.02f;
        default:
            return false;
        }
    }

    /** Whether one of the last 5 bars (a week of tips) ends the pattern. */
    static boolean showsThisWeek(int type, List<MarketData.Bar> bars) {
        for (int n = bars.size(); n >= 21 && n > bars.size() - 5; n--) {
            if (shows(type, bars.subList(0, n))) {
                return true;
            }
        }
        return false;
    }

    static float lowest(List<MarketData.Bar> b, int from, int to) {
        float v = Float.POSITIVE_INFINITY;
        for (int i = Math.max(0, from); i < to; i++) v = Math.min(v, b.get(i).low);
        return v;
    }

    static float highest(List<MarketData.Bar> b, int from, int to) {
        float v = Float.NEGATIVE_INFINITY;
        for (int i = Math.max(0, from); i < to; i++) v = Math.max(v, b.get(i).high);
        return v;
    }

    static String patterns(MarketData data, String market) {
        StringBuilder out = new StringBuilder("[");
        for (int t = 0; t < TYPES.length; t++) {
            StringBuilder hits = new StringBuilder();
            for (MarketData.Symbol s : stocks(data, market)) {
                List<MarketData.Bar> bars = data.bars(s.key(), 'D');
                if (showsThisWeek(TYPES[t], bars)) {
                    sep(hits).append("{\"symbol\":\"").append(s.key()).append("\",\"name\":\"").append(s.name)
                            .append("\",\"en\":\"").append(s.code).append("\"}");
                }
            }
            if (hits.length() > 0) {
                sep(out).append("{\"type\":").append(TYPES[t]).append(",\"sort\":").append(t)
                        .append(",\"results\":[").append(hits).append("]}");
            }
        }
        return out.append(']').toString();
    }
}
