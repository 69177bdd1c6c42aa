package com.quadetec.android.stubs.answers;

import com.quadetec.android.stubs.Answers;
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
 * Stand-in server (stubs/): answers of part W. The air update page (query_url + "ota") that
 * AirUpdatedActivity shows: the release offered in stubs/data/w-ota.csv with a "download=1" link
 * to the update package and a "close=1" link, and the package itself (a zip naming that release;
 * installing it is the device's part).
 */
public class WAnswers implements Answers {
    public void register(StandInServer server) {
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

    /** The offered release: version and notes, from the first data row of w-ota.csv. */
    static String[] release() throws IOException {
        Path file = Paths.get(System.getProperty("stubs.data", "stubs/data"), "w-ota.csv");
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
