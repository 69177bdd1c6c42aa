/*
 * Stand-in server (stubs/): the answers to the client and protocol: V1 login (auth
 * exchange 0x1C, then Command/15), V2 login (HTTPS token, then bCommand/2, whose message is the
 * account's notice in notices.csv), the licence push
 * (ConsultancyVIP/1), keep-alive (Command/5), the market list (Command/10), password change
 * (Command/3), alert.xml and ta_schedule.ini in parts (Command/19, /21), alert quotes
 * (Securities/21), and the HTTP endpoints of the client: trial account, sign-up "initial",
 * preload list and files, storage.
 * Accounts and markets come from stubs/data; every answer is computed from the request. The
 * login replies announce as the client version the release that stubs/data/ota.csv offers. The
 * market-data answers (sectors, search, bars, trend channels) are in MarketAnswers.
 */
package com.quadetec.android.stubs.answers;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.stock.MarketId;
import com.quadetec.android.stubs.Answers;
import com.quadetec.android.stubs.MarketData;
import com.quadetec.android.stubs.Payload;
import com.quadetec.android.stubs.Request;
import com.quadetec.android.stubs.Session;
import com.quadetec.android.stubs.StandInServer;
import com.quadetec.android.stubs.StandInServer.Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

public class ClientAnswers implements Answers {
    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private final SecureRandom random = new SecureRandom();
    /** Session keys of the V1 auth replies and tokens of the V2 token replies, to their account. */
    private final Map<String, String> keys = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> storage = new ConcurrentHashMap<>();
    private StandInServer server;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        server.onAuth(this::auth);
        server.onFrame(PacketType.Command, 15, this::loginV1);
        server.onFrame(PacketType.bCommand, 2, this::loginV2);
        server.onFrame(PacketType.Command, 5, (req, s) ->
                s.send(PacketType.Command, 5, 0, java.util.Arrays.copyOfRange(req.frame, 5, req.frame.length)));
        server.onFrame(PacketType.Command, 10, this::marketList);
        new MarketAnswers(server).register();
        server.onFrame(PacketType.Command, 3, this::changePassword);
        server.onFrame(PacketType.Command, 19, (req, s) -> sendFile(req, s, 19, alertXml()));
        server.onFrame(PacketType.Command, 21, (req, s) -> sendFile(req, s, 21, taSchedule()));
        server.onFrame(PacketType.Securities, 21, this::alertQuotes);
        server.onHttp("/auth2/token", (m, p, q, body) -> token(new String(body, StandardCharsets.UTF_8)));
        server.onHttp("/api/CreateTrial", (m, p, q, body) -> trial(new String(body, StandardCharsets.UTF_8)));
        server.onHttp("/fs_service/apiSignup/initial", (m, p, q, body) -> signup(new String(body, StandardCharsets.UTF_8)));
        server.onHttp("/storage/", this::storage);
        server.onHttp("/file/file.cgi", (m, p, q, body) -> preloadList(q));
        server.onHttp("/file/data/", (m, p, q, body) -> preloadFile(p));
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b)
            sb.append(String.format("%02x", x & 0xFF));
        return sb.toString();
    }

    private String fresh() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return hex(b);
    }

    private static LocalDate today() {
        return LocalDate.now();
    }

    // ------------------------------------------------------------------ V1

    /** The auth exchange: account, device id, 32-byte password digest, client name, product. */
    private byte[] auth(byte[] frame) {
        BitReader in = new BitReader(frame, 64);
        String account = Request.readRequestString(in);
        Request.readRequestString(in); // device id
        byte[] digest = new byte[32];
        for (int i = 0; i < 32; i++)
            digest[i] = (byte) in.readBits(8);
        MarketData.Account a = server.data().accounts.get(account);
        Payload out = new Payload().u8(0x1C).u8(1).u8(5).u16(0);
        if (a == null || !a.digestHex.equalsIgnoreCase(hex(digest))) {
            out.u8(2).u8(a == null ? 2 : 1).text16("");
        } else if (a.isExpired(today())) {
            out.u8(2).u8(4).text16("The service expired on " + a.expiry + ".");
        } else {
            String key = fresh();
            keys.put(key, account);
            out.u8(1).string(a.nick).string(a.name).string("stand-in").string("0000");
            out.text16(key).string(a.expiry.format(MarketData.DAY)).string(server.address());
            out.u16(a.portfolioLimit).u8(a.flags.length).bytes(a.flags);
        }
        byte[] reply = out.toBytes();
        reply[3] = (byte) (reply.length >> 8);
        reply[4] = (byte) reply.length;
        return reply;
    }

    /** Command/15: the account and the session key of the auth reply. */
    private void loginV1(Request req, Session s) throws IOException {
        BitReader in = req.payload();
        in.readBits(8); // API version
        String account = Request.readRequestString(in);
        in.readBits(16); // server port
        String key = Request.readRequestString(in);
        Payload out = new Payload();
        if (!account.equals(keys.get(key))) {
            out.u8(2).u8(1).text16("Log in again.");
            s.send(PacketType.Command, 15, 0, out);
            return;
        }
        s.state.put("account", account);
        out.u8(1).fixed("OK", 4).u16(0).u8(1).text16("");
        out.u32((int) (System.currentTimeMillis() / 1000)).u8(0).text16(UpdateAndAlertAnswers.release()[0]).align();
        out.text16(sessionKeys(server.data().accounts.get(account)));
        s.send(PacketType.Command, 15, 0, out);
        pushLicence(s, server.data().accounts.get(account));
    }

    /** "today_open_market=<ids>;is_close_expire=<0|1>" of the login replies. */
    private String sessionKeys(MarketData.Account a) {
        StringBuilder ids = new StringBuilder();
        if (today().getDayOfWeek().getValue() < 6)
            for (MarketData.Market m : server.data().markets)
                ids.append(ids.length() == 0 ? "" : ",").append(MarketId.valueOf(m.id).ordinal());
        boolean closeExpire = !a.expiry.isAfter(today().plusDays(7));
        return "today_open_market=" + ids + ";is_close_expire=" + (closeExpire ? 1 : 0);
    }

    /** ConsultancyVIP/1: today, then the account's licence (code 31) and its expiry. */
    private void pushLicence(Session s, MarketData.Account a) throws IOException {
        Payload out = new Payload().u16(MarketData.packDate(today())).u16(0).u16(1);
        out.u8(1).u16(31).u16(MarketData.packDate(a.licence)).u8(0x80);
        s.send(PacketType.ConsultancyVIP, 1, 0, out);
    }

    // ------------------------------------------------------------------ V2

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    /** POST /auth2/token: the password digest in hex; 200 with the addresses and a token, 401, 402. */
    private Response token(String xml) {
        MarketData.Account a = server.data().accounts.get(tag(xml, "account"));
        if (a != null && a.pending)
            return new Response(401, "text/xml", "<auth_token_v2_up><code>401</code><has_account>1</has_account></auth_token_v2_up>");
        if (a == null || !a.digestHex.equalsIgnoreCase(tag(xml, "password")))
            return new Response(401, "text/xml", "<auth_token_v2_up><code>401</code><message>account or password</message></auth_token_v2_up>");
        if (a.isExpired(today()))
            return new Response(402, "text/xml", "<auth_token_v2_up><code>402</code><message>service expired</message><service_due_date>"
                    + a.expiry.atStartOfDay().format(UTC) + "</service_due_date></auth_token_v2_up>");
        String token = fresh();
        tokens.put(token, a.account);
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        StringBuilder x = new StringBuilder("<auth_token_v2_up><code>200</code>");
        x.append("<address type=\"service\"><IP>").append(StandInServer.HOST).append("</IP><port>").append(server.mainPort()).append("</port></address>");
        x.append("<address type=\"query\"><IP>").append(StandInServer.HOST).append("</IP><port>").append(server.httpPort()).append("</port></address>");
        x.append("<token>").append(token).append("</token>");
        x.append("<token_expired_time>").append(now.plusHours(8).format(UTC)).append("</token_expired_time>");
        x.append("<system_time>").append(now.format(UTC)).append("</system_time>");
        x.append("<quota>").append(a.portfolioLimit).append("</quota>");
        x.append("<authority>");
        for (String flag : new String[] { "insession", "eod_new_target", "eod_check_all", "strategy_alert", "port_relate_kline",
                "journal_relate_kline", "press_support", "diy_pattern", "kchart" })
            x.append('<').append(flag).append('>').append(a.authority.contains(flag)).append("</").append(flag).append('>');
        x.append("<adv_on>1</adv_on>");
        for (String flag : new String[] { "daily_target", "typical_patterns", "my_patterns", "pattern_tracking", "action_plan",
                "positions", "performance_diary" })
            x.append('<').append(flag).append('>').append(a.authority.contains(flag) ? 1 : 0).append("</").append(flag).append('>');
        x.append("</authority>");
        x.append("<service_due_date>").append(a.expiry.atStartOfDay().format(UTC)).append("</service_due_date>");
        x.append("<has_account>1</has_account><portfolio>").append(a.portfolioLimit).append("</portfolio>");
        x.append("</auth_token_v2_up>");
        return new Response(200, "text/xml", x.toString());
    }

    /** bCommand/2: account, login id, device, version, token, system, locale. */
    private void loginV2(Request req, Session s) throws IOException {
        BitReader in = req.payload();
        String account = Request.readRequestString(in);
        for (int i = 0; i < 3; i++)
            Request.readRequestString(in); // login id, device id, app version
        String token = Request.readRequestString(in);
        Payload out = new Payload();
        if (!account.equals(tokens.get(token))) {
            out.u16(401).text16("token").text16(UpdateAndAlertAnswers.release()[0]).text16("");
            s.send(PacketType.bCommand, 2, 0, out);
            return;
        }
        MarketData.Account a = server.data().accounts.get(account);
        s.state.put("account", account);
        out.u16(200).text16(notice(account)).text16(UpdateAndAlertAnswers.release()[0]).text16(sessionKeys(a));
        s.send(PacketType.bCommand, 2, 0, out);
        pushLicence(s, a);
    }

    /** The account's notice in stubs/data/notices.csv (the login reply's message), else empty. */
    private static String notice(String account) throws IOException {
        for (String line : Files.readAllLines(Paths.get(System.getProperty("stubs.data", "stubs/data"), "notices.csv"), StandardCharsets.UTF_8))
            if (line.startsWith(account + ","))
                return line.substring(account.length() + 1);
        return "";
    }

    // ------------------------------------------------------------------ account and files

    /** Command/3 ('c', the new 32-byte password digest, 'h'): 0 when the logged-in account took it, else 1. */
    private void changePassword(Request req, Session s) throws IOException {
        MarketData.Account a = server.data().accounts.get((String) s.state.get("account"));
        boolean ok = a != null && req.frame.length >= 39 && req.frame[5] == 'c' && req.frame[38] == 'h';
        if (ok)
            a.digestHex = hex(java.util.Arrays.copyOfRange(req.frame, 6, 38));
        s.send(PacketType.Command, 3, 0, new Payload().u8(ok ? 0 : 1));
    }

    /**
     * A text file in parts (Command/19 alert.xml, Command/21 ta_schedule.ini): each part the file's
     * packed date, the part count, the part number (from 1), a u16 length and the bytes. Nothing
     * when the app's copy (the request's packed date) is as new.
     */
    private void sendFile(Request req, Session s, int command, String text) throws IOException {
        int have = req.payload().readBits(16);
        int date = MarketData.packDate(today());
        if (have >= date)
            return;
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int partSize = 4000;
        int parts = Math.max(1, (bytes.length + partSize - 1) / partSize);
        java.util.List<Payload> frames = new java.util.ArrayList<>();
        for (int i = 0; i < parts; i++) {
            int from = i * partSize, to = Math.min(bytes.length, from + partSize);
            frames.add(new Payload().u16(date).u8(parts).u8(i + 1).u16(to - from)
                    .bytes(java.util.Arrays.copyOfRange(bytes, from, to)));
        }
        s.sendParts(PacketType.Command, command, 0, frames);
    }

    /** alert.xml: the symbols whose last close moved 2% or more from the close before. */
    private String alertXml() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<alerts>\n");
        for (MarketData.Symbol sym : server.data().symbols) {
            java.util.List<MarketData.Bar> bars = server.data().bars(sym.key(), 'D');
            int count = 0;
            for (int i = 1; i < bars.size(); i++)
                if (Math.abs(bars.get(i).close / bars.get(i - 1).close - 1) >= 0.02)
                    count++;
            if (bars.size() < 2)
                continue;
            float move = bars.get(bars.size() - 1).close / bars.get(bars.size() - 2).close - 1;
            if (Math.abs(move) >= 0.02)
                x.append(String.format(java.util.Locale.US, "  <alert symbol=\"%s\" title=\"%s %+.2f%%\" count=\"%d\"/>\n",
                        sym.key(), sym.name, move * 100, count));
        }
        return x.append("</alerts>\n").toString();
    }

    /**
     * ta_schedule.ini: the preload window starts 10 minutes after the first market's last session
     * closes and lasts two hours, in UTC (Taiwan time less 8 hours, as DataPreload adds 8).
     */
    private String taSchedule() {
        MarketData.Market m = server.data().markets.get(0);
        int close = Math.max(m.sessions[1], m.sessions[3]);
        int start = ((close + 10 - 8 * 60) % 1440 + 1440) % 1440, end = (start + 120) % 1440;
        return String.format(java.util.Locale.US, "[non-port-ta]\nenable=1\ninterval=300\nstart_time=%02d:%02d\nend_time=%02d:%02d\ngroup-cnt=4\n",
                start / 60, start % 60, end / 60, end % 60);
    }

    /**
     * Securities/21 (a u16 count of u32 stock ids): for each id, the last bar's time, open and
     * close, and the alert columns it sets off: 1 when the close rose from the close before, 2
     * when it fell.
     */
    private void alertQuotes(Request req, Session s) throws IOException {
        BitReader in = req.payload();
        int n = in.readBits(16);
        java.util.List<MarketData.Symbol> found = new java.util.ArrayList<>();
        for (int i = 0; i < n; i++) {
            MarketData.Symbol sym = server.data().symbol(in.readBits(32));
            if (sym != null && server.data().bars(sym.key(), 'D').size() >= 2)
                found.add(sym);
        }
        Payload out = new Payload().u16(found.size());
        for (MarketData.Symbol sym : found) {
            java.util.List<MarketData.Bar> bars = server.data().bars(sym.key(), 'D');
            MarketData.Bar last = bars.get(bars.size() - 1), before = bars.get(bars.size() - 2);
            MarketData.Market m = server.data().markets.get(0);
            out.u32(sym.id).bits(1, 1).bits(12, Math.max(m.sessions[1], m.sessions[3]));
            out.floatValue(last.open).floatValue(last.close).u8(1);
            int column = last.close > before.close ? 1 : last.close < before.close ? 2 : 0;
            for (int c = 1; c <= 8; c++)
                out.bits(1, c == column ? 1 : 0);
        }
        s.send(PacketType.Securities, 21, 0, out);
    }

    // ------------------------------------------------------------------ markets

    /** Command/10: every market of the data file, times in minutes of the day, none removed. */
    private void marketList(Request req, Session s) throws IOException {
        Payload out = new Payload().u16(0).u8(server.data().markets.size());
        for (MarketData.Market m : server.data().markets) {
            out.u8(MarketId.valueOf(m.id).ordinal()).string(m.title).fixed(m.country, 2);
            for (int t : m.sessions)
                out.u16(t);
        }
        out.u8(0);
        s.send(PacketType.Command, 10, 0, out);
    }

    // ------------------------------------------------------------------ HTTP

    /** POST /api/CreateTrial {"account": device id, "app_id": ...}: a password for the device. */
    private Response trial(String json) throws IOException {
        Matcher m = Pattern.compile("\"account\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        if (!m.find() || m.group(1).isEmpty())
            return new Response(200, "application/json", "{\"status\":2,\"pw\":\"\"}");
        MarketData.Account a = new MarketData.Account();
        a.account = m.group(1);
        a.nick = a.name = "Trial";
        a.expiry = a.licence = today().plusDays(14);
        a.portfolioLimit = 20;
        a.flags = new byte[3];
        try {
            a.digestHex = hex(MessageDigest.getInstance("SHA-256").digest(fresh().substring(0, 10).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        boolean existed = server.data().accounts.putIfAbsent(a.account, a) != null;
        String pw = server.data().accounts.get(a.account).digestHex;
        return new Response(200, "application/json", "{\"status\":" + (existed ? 1 : 0) + ",\"pw\":\"" + pw + "\"}");
    }

    /** POST .../apiSignup/initial: Base64 of the RSA-encrypted {"id":...}; a known id is activated: "init.ok". */
    private Response signup(String body) throws IOException {
        try {
            byte[] der = Files.readAllBytes(Paths.get(System.getProperty("stubs.data", "stubs/data"), "signup-private.der"));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der)));
            String json = new String(cipher.doFinal(Base64.getDecoder().decode(body.trim())), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
            MarketData.Account a = m.find() ? server.data().accounts.get(m.group(1)) : null;
            if (a != null) {
                a.pending = false;
                return new Response(200, "application/json", "{\"result\":\"init.ok\"}");
            }
            return new Response(200, "application/json", "{\"message\":\"This account cannot be used here.\"}");
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return new Response(400, "application/json", "{\"message\":\"bad request\"}");
        }
    }

    // ------------------------------------------------------------------ preload

    /** The preload files of the TW symbols as of the latest daily bar: the entry list and the bars. */
    private String preloadStamp() {
        LocalDate last = LocalDate.MIN;
        for (MarketData.Symbol sym : server.data().symbols)
            if (server.data().last(sym.key()) != null && server.data().last(sym.key()).date.isAfter(last))
                last = server.data().last(sym.key()).date;
        return last.format(MarketData.DAY) + "1400";
    }

    private java.util.List<MarketData.Symbol> preloadSymbols() {
        java.util.List<MarketData.Symbol> out = new java.util.ArrayList<>();
        for (MarketData.Symbol sym : server.data().symbols)
            if (sym.exchange.equals("TW") && sym.code.length() <= 7)
                out.add(sym);
        return out;
    }

    /** The days of the preload symbols' daily bars, oldest first. */
    private java.util.TreeSet<LocalDate> preloadDays() {
        java.util.TreeSet<LocalDate> days = new java.util.TreeSet<>();
        for (MarketData.Symbol sym : preloadSymbols())
            for (MarketData.Bar bar : server.data().bars(sym.key(), 'D'))
                days.add(bar.date);
        return days;
    }

    /**
     * new.seq.<stamp>: 12 bytes a symbol (market, code, 0, enabled); new.k-d.all.<day>1400: the
     * daily bars of that day, 26 bytes a symbol (a symbol with no bar that day: date 0).
     */
    private byte[] preloadBytes(String name) {
        String stamp = preloadStamp();
        Payload out = new Payload();
        if (name.equals("new.seq." + stamp)) {
            for (MarketData.Symbol sym : preloadSymbols())
                out.fixed(sym.exchange, 2).fixed(sym.code, 7).u16(0).u8(1);
        } else if (name.matches("new\\.k-d\\.all\\.\\d{8}1400")) {
            LocalDate day = LocalDate.parse(name.substring(12, 20), MarketData.DAY);
            for (MarketData.Symbol sym : preloadSymbols()) {
                MarketData.Bar bar = null;
                for (MarketData.Bar b : server.data().bars(sym.key(), 'D'))
                    if (b.date.equals(day))
                        bar = b;
                if (bar == null)
                    out.u16(0).u32(0).u32(0).u32(0).u32(0).u32(0).u32(0);
                else
                    out.u16(MarketData.packDate(bar.date)).floatValue(bar.open).floatValue(bar.high).floatValue(bar.low)
                            .floatValue(bar.close).floatValue(bar.volume * sym.volumeUnit()).floatValue(0f);
            }
        } else {
            return null;
        }
        return out.toBytes();
    }

    /**
     * GET /file/file.cgi?...modify_time=<t>: "<path>,<size>" lines of the files newer than t: the
     * entry list, then one file of daily bars a day, oldest first, so the history reaches the app.
     */
    private Response preloadList(String query) {
        Matcher m = Pattern.compile("modify_time=(\\d+)").matcher(query == null ? "" : query);
        String since = m.find() ? m.group(1) : "0";
        String stamp = preloadStamp();
        StringBuilder lines = new StringBuilder();
        java.util.List<String> names = new java.util.ArrayList<>();
        if (Long.parseLong(since) < Long.parseLong(stamp))
            names.add("new.seq." + stamp);
        for (LocalDate day : preloadDays())
            if (Long.parseLong(since) < Long.parseLong(day.format(MarketData.DAY) + "1400"))
                names.add("new.k-d.all." + day.format(MarketData.DAY) + "1400");
        for (String name : names)
            lines.append("/file/data/").append(name).append(',').append(preloadBytes(name).length).append('\n');
        return new Response(200, "text/plain", lines.toString());
    }

    private Response preloadFile(String path) {
        byte[] bytes = preloadBytes(path.substring("/file/data/".length()));
        return bytes == null ? new Response(404, "text/plain", "") : new Response(200, "application/octet-stream", bytes);
    }

    /** /storage/<path>: an opaque blob store (cloud backup): POST keeps the body, GET returns it. */
    private Response storage(String method, String path, String query, byte[] body) {
        if (method.equals("POST") || method.equals("PUT")) {
            storage.put(path, body);
            return new Response(200, "application/json", "{\"status\":200}");
        }
        byte[] stored = storage.get(path);
        return stored == null ? new Response(404, "application/json", "{\"status\":404}")
                : new Response(200, "application/octet-stream", stored);
    }
}
