/*
 * Holds the preload schedule read from ta_schedule.ini: start and end times, group count, interval
 * and an enable value. On class load it parses the file from the files directory if one exists,
 * otherwise the bundled asset. A load that parses, which happens only with preloading enabled,
 * starts DataPreload, and DataPreload reads these fields to set its alarm. fileDate is a packed
 * date, (year - 1960) << 9 | month << 5 | day, that is sent to the server and kept in step with
 * the file's last-modified time.
 */
package com.quadetec.android.quadetec.data.preload;

import android.content.Context;
import android.content.Intent;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.ui.setting.Q98_PreferencesSetting;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class TaSchedule {

    public static  String startTime;
    public static  String endTime;
    public static  int    groupCount;
    public static  int    intervalSeconds;
    public static  int    enabled = 0;
    private static int fileDate = 0x21;


    static {

        // A local copy, as written by PreloadResponseHandler, is used in preference to the asset.
        File nisfile = appContext().getFileStreamPath("ta_schedule.ini");
        if (nisfile.exists())
        {
            loadSchedule();
        }else{
            loadFromAssets();
        }

    }
    static void parseSchedule(BufferedReader reader) {
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only lines after one containing "non-port-ta", up to the next line containing
                // "[" or the end, are read. For example, "start_time = 09:00" sets startTime to
                // "09:00". Keys are matched by substring in the order checked.
                if (line.contains("non-port-ta")) {
                    while (true) {
                        line = reader.readLine();
                        if (line == null || line.contains("["))
                            break;
                        // A malformed value is logged and skipped, so the field keeps its earlier
                        // value.
                        try {
                        if (line.contains("enable"))
                            enabled = Integer.parseInt(line.split("=")[1].trim());
                        else if (line.contains("interval"))
                            intervalSeconds = Integer.parseInt(line.split("=")[1].trim());
                        else if (line.contains("start_time"))
                            startTime = line.split("=")[1].trim();
                        else if (line.contains("end_time"))
                            endTime = line.split("=")[1].trim();
                        else if (line.contains("group-cnt"))
                            groupCount = Integer.parseInt(line.split("=")[1].trim());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    private static Context appContext() {
        return Quadetec.getAppContext();
    }
    static int getFileDate() { return fileDate; }
    private static void loadFileDate() {
        File file = appContext().getFileStreamPath("ta_schedule.ini");
        if (file.exists()) {
            Calendar cal = new GregorianCalendar();
            cal.setTimeInMillis(file.lastModified());
            // Calendar months are zero-based, hence the +1; the day takes the low 5 bits and the
            // month the next 4.
            fileDate = (cal.get(Calendar.YEAR) - 1960) << 9 |
                    (cal.get(Calendar.MONTH) + 1) << 5 |
                    cal.get(Calendar.DATE);
        }
    }
    static void setFileDate(int date) {
        File file = appContext().getFileStreamPath("ta_schedule.ini");
        if (file.exists()) {
            // Reverses the packing, setting the file's time to midnight of that date so that
            // loadFileDate later yields the same value. Nothing is done if the file is missing.
            GregorianCalendar cal = new GregorianCalendar((date >> 9) + 1960,
                    ((date >> 5) & 0xF) - 1,
                    date & 0x1F
            );
            file.setLastModified(cal.getTimeInMillis());
        }
    }
    private static boolean loadFromReader(BufferedReader reader) throws IOException {
        // When preloading is off it returns false without parsing, so the fields keep their
        // previous values and DataPreload is not started.
        if (reader != null && Q98_PreferencesSetting.isDataPreloadEnabled(Quadetec.getAppContext())){
            parseSchedule(reader);
            reader.close();
            Quadetec.getAppContext().startService(new Intent(Quadetec.getAppContext(), DataPreload.class));
            return true;
        }
        return false;
    }
    static void writeFile(byte[] data, int mode) {
        try {
            // The caller's mode decides the outcome: MODE_PRIVATE replaces the file and
            // MODE_APPEND extends it.
            OutputStream output = new BufferedOutputStream(appContext().openFileOutput("ta_schedule.ini", mode));
            output.write(data);
            output.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    static void loadSchedule() {
        try {
            InputStream input = new BufferedInputStream(appContext().openFileInput("ta_schedule.ini"));
            // fileDate is refreshed from the file's timestamp only after a successful parse.
            if (loadFromReader(new BufferedReader(new InputStreamReader(input, "UTF-8"))))
                loadFileDate();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    private static void loadFromAssets()
    {
        try {

            // The asset listing is cached in DataPreload.assetFiles and reused on later calls.
            if (DataPreload.assetFiles == null)  DataPreload.assetFiles = appContext().getAssets().list("");
            for (String name: DataPreload.assetFiles)
            {
                if (name.equals("ta_schedule.ini")) {
                    InputStream fixed = new BufferedInputStream(appContext().getAssets().open("ta_schedule.ini"));
                    if (loadFromReader(new BufferedReader(new InputStreamReader(fixed, "UTF-8"))))
                        fileDate = (2009 - 1960) << 9 | 12 << 5 | 15;

                    break;
                }

            }

        }
        catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 手動喚動檔案更新動作
     */
    public static void triggerSync(){

        // Calling into PreloadRegistry also triggers its static registration of the response
        // handler, which must be in place before the reply arrives.
        PreloadRegistry.requestSync();
    }

}
