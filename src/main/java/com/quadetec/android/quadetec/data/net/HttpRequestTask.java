/*
 * Runs one HTTP request through AsyncTask. doInBackground sends it on a worker thread and records
 * the status in a field, then onPostExecute hands that status and the body to the listener on the
 * UI thread. Body and listener must be set before execute(), and as an AsyncTask it runs at most
 * once.
 */
package com.quadetec.android.quadetec.data.net;

import android.content.Context;
import android.os.AsyncTask;

import com.quadetec.android.quadetec.data.http.HttpsSetup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one HTTP request off the UI thread and hands the status code and body to its listener
 * on the UI thread (code -1 and an empty body when the request failed).
 */
public class HttpRequestTask extends AsyncTask<Void, Void, String> {

    /** Hears the answer of a request. */
    public interface ResponseListener {
        void onResponse(int statusCode, String body);
    }

    private final Context context;
    private final String url;
    private final HttpMethod method;
    private String body;
    private ResponseListener listener;
    /**
     * Stays -1 unless a response code was read; the catch resets it to -1, so a read failure after
     * the status also reports -1.
     */
    private int statusCode = -1;

    public HttpRequestTask(Context context, String url, HttpMethod method) {
        this.context = context;
        this.url = url;
        this.method = method;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    /** Starts the request. */
    public void execute() {
        super.execute();
    }

    @Override
    protected String doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            // Unlike ApiRequest, this check is case-sensitive, so only a lowercase "https" address
            // triggers the setup.
            if (url.startsWith("https")) {
                HttpsSetup.init();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method.name());
            // Each 15-second limit ends in a SocketTimeoutException, which is an IOException, so a
            // stalled server yields -1 and "".
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (method == HttpMethod.POST && body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            statusCode = connection.getResponseCode();
            // A status of 400 or more reads the error stream; a null one leaves the body empty.
            InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            if (in != null) {
                byte[] chunk = new byte[1024];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                in.close();
            }
            return buffer.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            statusCode = -1;
            return "";
        } finally {
            // Runs after the return value is built, so the body is fully read before
            // disconnecting.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Without a listener the result is dropped.
        if (listener != null) {
            listener.onResponse(statusCode, result);
        }
    }
}
