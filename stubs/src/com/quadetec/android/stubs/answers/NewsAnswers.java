package com.quadetec.android.stubs.answers;

/*
 * Stand-in server (stubs/): the news answers (data.news.NewsCache), over stubs/data/news.csv
 * (its dates moved with the bars' days: MarketData.redate).
 * - News/1 (u8 count, u16 sector ids): the newest number of each sector (News/1), then each
 *   sector's list, one News/2 frame a day, then each item's text (News/3 by date, sector and
 *   number);
 * - News/4 (u32 stock id, u16 count, u16 date, u8 30, u8 1): the stock's newest items up to the
 *   date (News/4), then each item's text (News/3 by serial).
 * Titles and texts go out as the MIME part the app keeps: a text/plain utf-8 quoted-printable
 * header, a blank line, then the text.
 * - HTTP /app/<market>divergence/ad/... (AdListLoader, the divergence screen's banners): the market's
 *   ads of stubs/data/ads.csv as {"TimeStamp":[{"times"}],"Ad":[{"uri","img"}]}, stamped with the
 *   newest ad date; /ad/img/<market>/<n>.png: the n-th banner, a plain PNG of its colour (404 when
 *   the row has no colour). HTTP /app/ad/... (the main screen's ad bar): the ads of market "app".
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
import java.util.List;
import java.util.TreeMap;

class NewsAnswers {
    static final String HEADER = "Content-Type: text/plain; charset=utf-8\r\n"
            + "Content-Transfer-Encoding: quoted-printable\r\n\r\n";

    /** One row of news.csv. */
    static final class Item {
        int serial, sector, number, date, minute;
        String stock, title, body;
    }

    private final List<Item> items = new ArrayList<>();
    private StandInServer server;

    void register(StandInServer server) throws IOException {
        this.server = server;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("stubs.data", "stubs/data"), "news.csv"),
                StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|", -1);
            if (line.startsWith("#") || f.length < 8) {
                continue;
            }
            Item item = new Item();
            item.serial = Integer.parseInt(f[0]);
            item.sector = Integer.parseInt(f[1]);
            item.number = Integer.parseInt(f[2]);
            item.date = MarketData.packDate(server.data().redate(LocalDate.parse(f[3], MarketData.DAY)));
            item.minute = Integer.parseInt(f[4]) / 100 * 60 + Integer.parseInt(f[4]) % 100;
            item.stock = f[5];
            item.title = f[6];
            item.body = f[7];
            items.add(item);
        }
        server.onFrame(PacketType.News, 1, this::sectors);
        server.onFrame(PacketType.News, 4, this::stockNews);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("stubs.data", "stubs/data"), "ads.csv"),
                StandardCharsets.UTF_8)) {
            if (!line.startsWith("#")) {
                ads.add(line.split("\\|", -1));
            }
        }
        for (String[] ad : ads) {
            server.onHttp("/app/" + ad[0] + "divergence/ad/", (method, path, query, body) -> adList(ad[0]));
        }
        server.onHttp("/app/ad/", (method, path, query, body) -> adList("app"));
        server.onHttp("/ad/img/", (method, path, query, body) -> banner(path.split("/")));
    }

    /** Rows of ads.csv: market, date, link, colour. */
    private final List<String[]> ads = new ArrayList<>();

    private List<String[]> ads(String market) {
        List<String[]> list = new ArrayList<>();
        for (String[] ad : ads) {
            if (ad[0].equals(market)) {
                list.add(ad);
            }
        }
        return list;
    }

    private StandInServer.Response adList(String market) {
        StringBuilder json = new StringBuilder();
        String newest = "";
        List<String[]> list = ads(market);
        for (int i = 0; i < list.size(); i++) {
            newest = list.get(i)[1].compareTo(newest) > 0 ? list.get(i)[1] : newest;
            json.append(i == 0 ? "" : ",").append("{\"uri\":\"").append(list.get(i)[2]).append("\",\"img\":\"")
                    .append(server.httpBase()).append("ad/img/").append(market).append('/').append(i).append(".png\"}");
        }
        String times = LocalDate.parse(newest.isEmpty() ? "19600101" : newest, MarketData.DAY) + "T00:00:00";
        return new StandInServer.Response(200, "application/json",
                "{\"TimeStamp\":[{\"times\":\"" + times + "\"}],\"Ad\":[" + json + "]}");
    }

    /** path parts: "", "ad", "img", market, "<n>.png". */
    private StandInServer.Response banner(String[] part) throws IOException {
        List<String[]> list = ads(part[3]);
        int n = Integer.parseInt(part[4].replace(".png", ""));
        if (n >= list.size() || list.get(n)[3].isEmpty()) {
            return new StandInServer.Response(404, "text/plain", "no banner");
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(32, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, Integer.parseInt(list.get(n)[3], 16));
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return new StandInServer.Response(200, "image/png", png.toByteArray());
    }

    static byte[] mime(String text) {
        return (HEADER + text).getBytes(StandardCharsets.UTF_8);
    }

    /** The list fields both lists share: 11-bit minute, 2-bit read flag, 3 spare bits. */
    static Payload flags(Payload p, Item item) {
        return p.bits(11, item.minute).bits(2, 0).bits(1, 0).bits(2, 0);
    }

    /** News/3: an item's text in one part; form 0 names it by serial, form 1 by date, sector and number. */
    static Payload text(Item item, int form) {
        Payload p = new Payload().u8(form);
        if (form == 0) {
            p.u32(item.serial);
        } else {
            p.u16(item.date).u16(item.sector).u16(item.number);
        }
        byte[] text = mime(item.body);
        return p.u8(1).u16(text.length).bytes(text);
    }

    private void sectors(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        int count = in.readBits(8);
        List<Integer> sectors = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            sectors.add(in.readBits(16));
        }
        int newestDate = 0;
        Payload p = new Payload();
        List<int[]> latest = new ArrayList<>();
        for (int sector : sectors) {
            int number = 0;
            for (Item item : items) {
                if (item.sector == sector) {
                    number = Math.max(number, item.number);
                    newestDate = Math.max(newestDate, item.date);
                }
            }
            latest.add(new int[] {sector, number});
        }
        p.u16(0).u16(newestDate).u8(latest.size());
        for (int[] l : latest) {
            p.u16(l[0]).u16(l[1]);
        }
        session.send(PacketType.News, 1, 0, p);
        for (int sector : sectors) {
            TreeMap<Integer, List<Item>> byDate = new TreeMap<>();
            for (Item item : items) {
                if (item.sector == sector) {
                    byDate.computeIfAbsent(item.date, d -> new ArrayList<>()).add(item);
                }
            }
            for (List<Item> day : byDate.values()) {
                Payload list = new Payload().u16(day.get(0).date).u16(sector).u16(day.size());
                for (Item item : day) {
                    byte[] title = mime(item.title);
                    flags(list.u16(item.number).u32(item.serial), item).u16(title.length).bytes(title);
                }
                session.send(PacketType.News, 2, 0, list);
            }
            for (Item item : byDate.values().stream().flatMap(List::stream).toArray(Item[]::new)) {
                session.send(PacketType.News, 3, 0, text(item, 1));
            }
        }
    }

    private void stockNews(Request req, Session session) throws IOException {
        BitReader in = req.payload();
        int id = in.readInt();
        int max = in.readBits(16);
        int date = in.readBits(16);
        MarketData.Symbol symbol = server.data().symbol(id);
        if (symbol == null) {
            return;
        }
        List<Item> found = new ArrayList<>();
        for (Item item : items) {
            if (item.stock.equals(symbol.key()) && item.date <= date) {
                found.add(item);
            }
        }
        found.sort((a, b) -> a.date != b.date ? Integer.compare(a.date, b.date) : Integer.compare(a.minute, b.minute));
        found = found.subList(Math.max(0, found.size() - Math.min(255, max)), found.size());
        Payload p = new Payload().u8(found.size());
        for (Item item : found) {
            byte[] title = mime(item.title);
            flags(p.u32(item.serial).u16(item.date), item).u16(item.sector).u16(item.number).u16(title.length).bytes(title);
        }
        session.send(PacketType.News, 4, id, p.u8(0));
        for (Item item : found) {
            session.send(PacketType.News, 3, id, text(item, 0));
        }
    }
}
