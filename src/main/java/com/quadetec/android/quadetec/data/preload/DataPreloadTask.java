/*
 * Broadcast receiver fired by DataPreload's daily alarm. When the preload preference is on, it
 * runs a LoadingTask, built with this receiver, on a new thread. The package-private download
 * methods do the network work. downloadFileList saves the server's list of files changed since the
 * stored modify time into the local file "loaddata". downloadFile streams one named file into a
 * local file whose name ends in "," plus a modify time. lastLine and bytesReceived record their
 * progress on this receiver instance.
 */
package com.quadetec.android.quadetec.data.preload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.format.LoginStore;
import com.quadetec.android.quadetec.ui.setting.Q98_PreferencesSetting;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DataPreloadTask extends BroadcastReceiver {

    private Thread worker;
    private ArrayList items = new ArrayList();

    Thread reloadThread;
    boolean active = false;
    boolean finished = false;
    String lastLine = "";
    int bytesReceived = 0;

    private HttpClient httpClient = new DefaultHttpClient();
    int retryCount = 0;


    @Override
    public void onReceive(Context context, Intent intent) {

        // The setting is checked each time the alarm fires, so turning it off stops the work even
        // though the alarm stays scheduled.
        if (Q98_PreferencesSetting.isDataPreloadEnabled(Quadetec.getAppContext()))
        {
            Log.d("DataPreload","It works!!!");
            // The downloads run on this worker, not on the thread that delivers onReceive.
            worker = new Thread(null, mainTask);
            worker.start();
        }

    }

    /**
     * Each task is given this receiver, so it can reach the download methods and the shared
     * progress fields.
     */
    private Runnable mainTask = new LoadingTask(this);
    private Runnable listTask = new WorkerTask(this);
    Runnable fallbackTask = new ApplyTask(this);


    final void downloadFileList() {
        try {
            String modifyTime = LoginStore.getModifyTime();
            // An empty stored modify time is sent as "0".
            if (modifyTime.equals(""))  modifyTime = "0";
            // The second argument is the fallback base used by Client.getServiceUrl; the ending
            // "?" lets the query string be appended directly below.
            URL url = new URL(Client.getServiceUrl("preload_url", "http://data-server.example:2169/") + "file/file.cgi?");
            HttpClient Client = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(url + "account=&modify_time="+ modifyTime);
            HttpResponse responses = Client.execute(httpget);
            BufferedReader httpin = new BufferedReader(new InputStreamReader(responses.getEntity().getContent()));

            Context context = Quadetec.getAppContext();
            File loadfile =  context.getFileStreamPath("loaddata");

            // The old list is deleted first, because every line below is appended; without it the
            // new list would follow the previous run's list.
            if (loadfile.exists()) loadfile.delete();
            //write the lines to loaddata
            String line = httpin.readLine();

            while (line != null) {
                PreloadDataLoader.writeToFile(line.getBytes(), Context.MODE_APPEND, "loaddata", line.getBytes().length);
                Log.d("DataReload", line);
                // After the loop, lastLine holds the final non-null line of the response.
                lastLine = line;
                // The next line is read before a separator is written, so newlines go only between
                // lines: lines A and B are stored as "A\nB" with no trailing newline.
                line = httpin.readLine();
                // add new line feed for next line.
                if (line != null) PreloadDataLoader.writeToFile("\n".getBytes(), Context.MODE_APPEND, "loaddata", "\n".length());
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    } //end downloadFileList

    /**
     * download file
     */
    final void downloadFile(String name , String modifyTime) {
        try {

            String serverUrl = Client.getServiceUrl("preload_url", "http://data-server.example:2169/");
            String baseUrl = serverUrl.endsWith("/") ? serverUrl.substring(0, serverUrl.length() - 1) : serverUrl;
            URL url = new URL(baseUrl);
            HttpGet get = new HttpGet(url + name);

            HttpResponse response = httpClient.execute(get);
            InputStream in = new BufferedInputStream(response.getEntity().getContent());

            if (in != null) {

                byte[] buffer = new byte[4096];
                int length;
                do {

                    length = in.read(buffer);
                    if (length > 0) {
                        // The local file name is the fourth "/"-separated part of name, then ","
                        // and modifyTime; for example "/a/b/new.x.y" gives "new.x.y,<modifyTime>".
                        // A name with fewer than three slashes throws
                        // ArrayIndexOutOfBoundsException.
                        PreloadDataLoader.writeToFile(buffer, Context.MODE_APPEND, name.split("/")[3] + "," + modifyTime, length);
                        // bytesReceived is never reset here, so it totals all downloads made
                        // through this receiver.
                        bytesReceived += length;
                    }

                } while (length > 0);
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    } //end downloadFile

}
