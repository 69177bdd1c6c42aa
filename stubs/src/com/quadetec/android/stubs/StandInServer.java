/*
 * Stand-in server (stubs/): a small market-data server for runs and tests. It speaks the app's
 * own protocol through the app's classes (PacketType, BitReader, BitUtil, SecurityType): request
 * frames in, reply frames out on one loopback TCP port (which also takes the V1 auth exchange,
 * first byte 0x1C), and the HTTP endpoints on a second loopback port, and over HTTPS (the token
 * service; certificate stubs/data/standin.p12) on a third. Answers are computed from
 * each request over stubs/data (MarketData); their classes are in answers/.
 *
 * Tests: StandInServer server = StandInServer.start(); ... server.stop();
 * Run: java -cp <test class path> com.quadetec.android.stubs.StandInServer [mainPort [httpPort [httpsPort]]]
 */
package com.quadetec.android.stubs;

import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.stubs.answers.ClientAnswers;
import com.quadetec.android.stubs.answers.DivergenceAndPatternAnswers;
import com.quadetec.android.stubs.answers.QuoteAnswers;
import com.quadetec.android.stubs.answers.ScreenerAnswers;
import com.quadetec.android.stubs.answers.UpdateAndAlertAnswers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** Answers one request frame; it may send any number of frames on the session. */
    public interface FrameAnswer {
        void answer(Request request, Session session) throws IOException;
    }

    /** Answers the V1 auth exchange (a single 0x1C frame) with raw bytes. */
    public interface AuthAnswer {
        byte[] answer(byte[] request) throws IOException;
    }

    public interface HttpAnswer {
        Response answer(String method, String path, String query, byte[] body) throws IOException;
    }

    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static final String HOST = "127.0.0.1";

    private final MarketData data;
    private final Map<String, FrameAnswer> frames = new ConcurrentHashMap<>();
    private final Map<String, HttpAnswer> http = Collections.synchronizedMap(new TreeMap<>(Collections.reverseOrder()));
    private AuthAnswer auth;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private ServerSocket mainSocket;
    private HttpServer httpServer;
    private HttpsServer httpsServer;
    private volatile boolean running;

    private StandInServer(MarketData data) {
        this.data = data;
    }

    /** Starts on free loopback ports with the data in stubs/data (or -Dstubs.data). */
    public static StandInServer start() throws IOException {
        return start(Paths.get(System.getProperty("stubs.data", "stubs/data")), 0, 0);
    }

    public static StandInServer start(Path dataDir, int mainPort, int httpPort) throws IOException {
        return start(dataDir, mainPort, httpPort, 0);
    }

    public static StandInServer start(Path dataDir, int mainPort, int httpPort, int httpsPort) throws IOException {
        StandInServer server = new StandInServer(MarketData.load(dataDir));
        for (Answers answers : new Answers[] { new ClientAnswers(), new QuoteAnswers(), new ScreenerAnswers(),
                new UpdateAndAlertAnswers(), new DivergenceAndPatternAnswers() }) {
            answers.register(server);
        }
        server.listen(dataDir, mainPort, httpPort, httpsPort);
        return server;
    }

    public MarketData data() {
        return data;
    }

    public void onFrame(PacketType type, int command, FrameAnswer answer) {
        frames.put(type + "/" + command, answer);
    }

    public void onAuth(AuthAnswer answer) {
        auth = answer;
    }

    /** path is a prefix: the longest registered prefix of a request's path answers it. */
    public void onHttp(String path, HttpAnswer answer) {
        http.put(path, answer);
    }

    public int mainPort() {
        return mainSocket.getLocalPort();
    }

    public int httpPort() {
        return httpServer.getAddress().getPort();
    }

    /** "127.0.0.1:<https port>": where the app's custom-server setting (server_url) points. */
    public String httpsAddress() {
        return HOST + ":" + httpsServer.getAddress().getPort();
    }

    /** "127.0.0.1:<main port>", the form of the app's server-address setting. */
    public String address() {
        return HOST + ":" + mainPort();
    }

    /** "http://127.0.0.1:<http port>/", the base of every HTTP endpoint. */
    public String httpBase() {
        return "http://" + HOST + ":" + httpPort() + "/";
    }

    /**
     * Points the app at this server through its own settings (Preference_apn): the custom server
     * ("apn" 0) with "server_url" the HTTPS token service (V2) or the main port (V1, which also
     * answers the auth exchange), and every HTTP base (query, trial, sign-up, preload, divergence, pattern tips, ads) at the
     * HTTP port. V1 also needs Client.setServerAddress(address()) unless the settings are applied.
     */
    public void pointApp(android.content.Context context, boolean v2) {
        context.getSharedPreferences("Preference_apn", 0).edit()
                .putString("apn", "0")
                .putString("server_url", v2 ? httpsAddress() : address())
                .putString("query_url", httpBase())
                .putString("trial_url", httpBase())
                .putString("signup_url", httpBase())
                .putString("preload_url", httpBase())
                .putString("divergence_url", httpBase())
                .putString("patterntips_url", httpBase())
                .putString("ad_url", httpBase())
                .commit();
    }

    /** "TYPE/command" of every frame received so far, and "HTTP <method> <path>" of each HTTP request. */
    public List<String> received() {
        return received;
    }

    public List<Session> sessions() {
        return sessions;
    }

    /** Sends a frame to every connected app (server pushes). */
    public void push(PacketType type, int command, int key, Payload payload) throws IOException {
        for (Session s : sessions)
            s.send(type, command, key, payload);
    }

    private void listen(Path dataDir, int mainPort, int httpPort, int httpsPort) throws IOException {
        InetAddress loopback = InetAddress.getByName(HOST);
        mainSocket = new ServerSocket(mainPort, 50, loopback);
        httpServer = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        httpServer.createContext("/", this::serveHttp);
        httpServer.start();
        httpsServer = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        try {
            char[] password = "standin".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(dataDir.resolve("standin.p12"))) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        httpsServer.createContext("/", this::serveHttp);
        httpsServer.start();
        running = true;
        Thread accept = new Thread(this::acceptLoop, "stand-in accept");
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() {
        running = false;
        try {
            mainSocket.close();
        } catch (IOException ignored) {
        }
        for (Session s : sessions)
            s.close();
        httpServer.stop(0);
        httpsServer.stop(0);
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = mainSocket.accept();
                Thread t = new Thread(() -> serve(socket), "stand-in session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Session session;
        try {
            session = new Session(socket);
        } catch (IOException e) {
            return;
        }
        sessions.add(session);
        byte[] buf = new byte[65536];
        int len = 0;
        try (InputStream in = socket.getInputStream()) {
            int n;
            while ((n = in.read(buf, len, buf.length - len)) > 0) {
                len += n;
                len = consume(buf, len, session);
                if (len == buf.length)
                    len = 0; // no frame fits: drop it
            }
        } catch (IOException ignored) {
        } finally {
            sessions.remove(session);
            session.close();
        }
    }

    /** Handles every whole frame in buf; returns the length of what is left for the next read. */
    private int consume(byte[] buf, int len, Session session) throws IOException {
        int off = 0;
        while (off < len) {
            int marker = buf[off] & 0xFF;
            if (marker != 0x1B && marker != 0x1C) {
                off++;
                continue;
            }
            if (len - off < 5)
                break;
            int total = (buf[off + 3] & 0xFF) << 8 | (buf[off + 4] & 0xFF);
            if (total < 5) {
                off++;
                continue;
            }
            if (len - off < total)
                break;
            byte[] frame = Arrays.copyOfRange(buf, off, off + total);
            off += total;
            if (marker == 0x1C)
                answerAuth(frame, session);
            else
                answerFrame(frame, session);
        }
        System.arraycopy(buf, off, buf, 0, len - off);
        return len - off;
    }

    private void answerAuth(byte[] frame, Session session) throws IOException {
        received.add("AUTH");
        if (auth != null)
            session.sendRaw(auth.answer(frame));
    }

    private void answerFrame(byte[] frame, Session session) throws IOException {
        PacketType type = PacketType.fromValue(frame[1] & 0xFF);
        int command = frame[2] & 0xFF;
        String key = type + "/" + command;
        received.add(key);
        FrameAnswer answer = type == null ? null : frames.get(key);
        if (answer == null) {
            System.err.println("stand-in: no answer for " + key);
            return;
        }
        try {
            answer.answer(new Request(type, command, frame), session);
        } catch (RuntimeException e) {
            System.err.println("stand-in: " + key + " failed: " + e);
        }
    }

    private void serveHttp(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(body);
        }
        received.add("HTTP " + exchange.getRequestMethod() + " " + path);
        HttpAnswer answer = null;
        synchronized (http) {
            for (Map.Entry<String, HttpAnswer> e : http.entrySet())
                if (path.startsWith(e.getKey())) {
                    answer = e.getValue();
                    break;
                }
        }
        Response r = answer == null ? new Response(404, "text/plain", "no answer for " + path)
                : answer.answer(exchange.getRequestMethod(), path, query, body.toByteArray());
        exchange.getResponseHeaders().set("Content-Type", r.contentType);
        exchange.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(r.body);
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int mainPort = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        int httpsPort = args.length > 2 ? Integer.parseInt(args[2]) : 0;
        StandInServer server = start(Paths.get(System.getProperty("stubs.data", "stubs/data")), mainPort, httpPort, httpsPort);
        System.out.println("stand-in server: main " + server.address() + ", http " + server.httpBase() + ", https " + server.httpsAddress());
        Thread.currentThread().join();
    }
}
