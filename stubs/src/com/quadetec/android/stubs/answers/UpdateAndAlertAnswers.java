package com.quadetec.android.stubs.answers;

import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.stubs.Answers;
import com.quadetec.android.stubs.MarketData;
import com.quadetec.android.stubs.Payload;
import com.quadetec.android.stubs.StandInServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/*
 * Stand-in server (stubs/): the air update and the alert feed. The air update page (query_url + "ota") that
 * AirUpdatedActivity shows: the release offered in stubs/data/ota.csv with a "download=1" link
 * to the update package and a "close=1" link, and the package itself (a zip naming that release;
 * installing it is the device's part).
 * Command/17 (AlertRequestWriter: u8 1 starts the alert feed, then u8 0): an RT/21 push
 * (DataPushParser) for each symbol whose last daily close moved: its id, the close time, the
 * day's open and close and one alert pair, column 1 with side UP (1) for a rise, column 2 with
 * side DOWN (2) for a fall, as the Securities/21 answer marks them; the app keeps the ids it asked
 * for.
 */
public class UpdateAndAlertAnswers implements Answers {
    public void register(StandInServer server) {
        server.onFrame(PacketType.Command, 17, (req, session) -> {
            if (req.payload().readBits(8) != 1) {
                return;
            }
            MarketData.Market market = server.data().markets.get(0);
            for (MarketData.Symbol symbol : server.data().symbols) {
                List<MarketData.Bar> bars = server.data().bars(symbol.key(), 'D');
                if (bars.size() < 2) {
                    continue;
                }
                MarketData.Bar last = bars.get(bars.size() - 1), before = bars.get(bars.size() - 2);
                int column = last.close > before.close ? 1 : last.close < before.close ? 2 : 0;
                if (column != 0) {
                    session.send(PacketType.RT, 21, 0, new Payload().u32(symbol.id).bits(1, 1)
                            .bits(12, Math.max(market.sessions[1], market.sessions[3]))
                            .floatValue(last.open).floatValue(last.close).u8(1).u8(column).u8(column));
                }
            }
        });
        server.onHttp("/ota", (method, path, query, body) -> {
            String[] release = release();
            if (query != null && query.contains("download=1")) {
                return new StandInServer.Response(200, "application/vnd.android.package-archive", updatePackage(release));
            }
            String page = "<html><body><p>" + release[0] + "</p><p>" + release[1] + "</p>"
                    + "<a href=\"/ota/update.apk?download=1\">download</a> <a href=\"/ota?close=1\">close</a>"
                    + "</body></html>";
            return new StandInServer.Response(200, "text/html; charset=utf-8", page);
        });
    }

    /** The offered release: version and notes, from the first data row of ota.csv. */
    static String[] release() throws IOException {
        Path file = Paths.get(System.getProperty("stubs.data", "stubs/data"), "ota.csv");
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        return lines.get(1).split(",", 2);
    }

    static byte[] updatePackage(String[] release) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("release.txt"));
            zip.write((release[0] + "\n" + release[1] + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
