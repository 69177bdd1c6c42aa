/*
 * Sends one HTTP request on a new thread per send() and hands the reply text to the callback on
 * that same thread. When the request throws, request() returns null and send() skips the callback,
 * so failures reach no one.
 */
package com.quadetec.android.quadetec.data.http;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP request with a text body, sent on a worker thread; the reply's body (the error body
 * for an error status) goes to the callback.
 */
public class ApiRequest {
	private final Activity activity;
	private final String url;
	private final HttpMethod method;
	private String body;
	private ApiCallback callback;

	public ApiRequest(Activity activity, String url, HttpMethod method) {
		this.activity = activity;
		this.url = url;
		this.method = method;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCallback(ApiCallback callback) {
		this.callback = callback;
	}

	public void send() {
		new Thread(new Runnable() {
			public void run() {
				String reply = request();
				// A null reply means the request threw, so the callback hears only completed
				// exchanges, error statuses included.
				if (reply != null && callback != null)
					callback.onResponse(reply);
			}
		}).start();
	}

	private String request() {
		try {
			// The check ignores case, so an "HTTPS" address also gets the process-wide setup.
			if (url.toLowerCase().startsWith("https"))
				HttpsSetup.init();
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method.name());
			// A body set on a GET is not sent.
			if (body != null && method == HttpMethod.POST) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Below 400 the normal stream is read; otherwise the error stream is read, which can
			// be null and then gives an empty string.
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0)
					text.write(buffer, 0, n);
				in.close();
			}
			connection.disconnect();
			return text.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
