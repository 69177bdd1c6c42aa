/*
 * Loads alerts from alert.xml in app storage, falling back to a bundled asset of the same name,
 * and tracks a packed date that serves as the version sent to the server. On class load it uses
 * the stored file if it exists, else the asset. AlertResponseHandler writes received parts through
 * writeFile, stamps the date with setFileDate and then calls loadFile, which reparses and reads
 * the version back from the file's modification time. Parsing goes through a SAX reader with
 * AlertXmlHandler as content handler.
 */
package com.quadetec.android.quadetec.data.feed;

import android.os.Handler;
import android.os.Looper;

import android.content.Context;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.preload.DataPreload;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class AlertStore {

    /**
     * Starts as an immutable empty list, so getAlerts returns an empty list rather than null
     * before any alerts are set.
     */
    static List alerts = Collections.emptyList();
    static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Default version until a file date is read by readFileDate or the bundled asset's value is
     * set.
     */
    private static int version = 33;

    static {
        // Runs on first use of the class, so Quadetec's app context must already be available by
        // then.
        Context context = getContext();
        if (context.getFileStreamPath("alert.xml").exists()) {
            loadFile();
        } else {
            loadFromAssets();
        }
    }

    public static List getAlerts() {
        return alerts;
    }

    static void parseXml(InputSource input) {
        // Any parse, configuration or I/O failure is logged and swallowed, so callers cannot tell
        // a failed parse from a successful one.
        try {
            XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            // external entities are never fetched
            reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            reader.setContentHandler(new AlertXmlHandler());
            reader.parse(input);
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
    }

    private static Context getContext() {
        return Quadetec.getAppContext();
    }

    /**
     * AlertVersionWriter reads this to write the 16-bit version into its request.
     */
    static int getVersion() {
        return version;
    }

    // The version is the file date packed as (year - 1960) << 9 | month << 5 | day.
    private static void readFileDate() {
        File f = getContext().getFileStreamPath("alert.xml");
        // With no stored file the version stays as it was.
        if (f.exists()) {
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTimeInMillis(f.lastModified());
            // MONTH is 0-based (hence the +1). For example, 2010-03-15 gives
            // (50 << 9) | (3 << 5) | 15 = 25711.
            version = ((calendar.get(Calendar.YEAR) - 1960) << 9) | ((calendar.get(Calendar.MONTH) + 1) << 5) | calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Inverse of readFileDate: unpacks the date and sets it as the file's modification time at
     * local midnight, so the next readFileDate gives the same value. For 25711: 25711 >> 9 = 50,
     * so the year is 2010; (25711 >> 5) & 15 = 3, minus 1 for Calendar's 0-based month; 25711 & 31
     * = 15.
     */
    static void setFileDate(int date) {
        File f = getContext().getFileStreamPath("alert.xml");
        // Only an existing file is stamped; otherwise the date is dropped.
        if (f.exists()) {
            f.setLastModified(new GregorianCalendar((date >> 9) + 1960, ((date >> 5) & 15) - 1, date & 31).getTimeInMillis());
        }
    }

    /**
     * Reads the stream as UTF-8; false only means a null stream, and true means it reached the
     * parser, not that parsing worked. parseXml catches its own checked exceptions, so close is
     * reached after a failed parse too.
     */
    private static boolean loadStream(InputStream is) throws IOException {
        if (is == null) {
            return false;
        }
        Reader reader = new InputStreamReader(new BufferedInputStream(is), "UTF-8");
        parseXml(new InputSource(reader));
        reader.close();
        return true;
    }

    /**
     * Mode 0 (Context.MODE_PRIVATE) replaces the file and Context.MODE_APPEND adds to it; write
     * errors are only logged.
     */
    static void writeFile(byte[] buffer, int mode) {
        try {
            OutputStream os = new BufferedOutputStream(getContext().openFileOutput("alert.xml", mode));
            os.write(buffer);
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing file makes openFileInput throw a FileNotFoundException, which is logged; after a
     * parse the version is refreshed from the file date.
     */
    static void loadFile() {
        try {
            if (loadStream(getContext().openFileInput("alert.xml"))) {
                readFileDate();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void loadFromAssets() {
        try {
            // Lists the assets root only if SplashLoadRunnable or an earlier call has not already
            // cached it.
            if (DataPreload.assetFiles == null) {
                DataPreload.assetFiles = getContext().getAssets().list("");
            }
            if (DataPreload.assetFiles != null) {
                String[] assetFiles = DataPreload.assetFiles;
                int length = assetFiles.length;
                // Looks for alert.xml among the root assets; if it is absent, alerts and version
                // are left untouched.
                for (int i = 0; i < length; i++) {
                    if (assetFiles[i].equals("alert.xml")) {
                        if (loadStream(getContext().getAssets().open("alert.xml"))) {
                            // packed date of the bundled file
                            version = 25487;
                        }
                        // Stops at the first match whether or not loading succeeded.
                        return;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calling AlertRegistry runs its static block first, so the reply handler is registered before
     * the version and alert requests go out.
     */
    public static void start() {
        AlertRegistry.requestAlerts();
    }

}
