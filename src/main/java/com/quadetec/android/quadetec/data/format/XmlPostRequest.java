/*
 * Sends the owner's requestXml as a UTF-8 POST to a single URL and passes a 200 response body to
 * owner.parseResponse. Other statuses are only logged. HTTPS runs HttpsSetup.init before the
 * connection opens. run catches any Exception, closes the streams and prints the stack trace, so
 * run itself never throws an Exception. dispose closes the streams only while the connection field
 * is still set.
 */
package com.quadetec.android.quadetec.data.format;

import android.os.Build;
import android.util.Log;

import com.quadetec.android.quadetec.data.http.HttpsSetup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

class XmlPostRequest implements Runnable {

	HttpURLConnection connection;
	OutputStream outputStream;
	InputStream inputStream;
	URL url;
	final BaseLoader owner;

	XmlPostRequest(BaseLoader baseloader, String s) {
		super();
		owner = baseloader;
		outputStream = null;
		inputStream = null;
		url = null;
		connection = null;

		try {
			// If the URL is malformed, url stays null, and run then throws a NullPointerException
			// at getProtocol, which its catch block handles.
			url = new URL(s);
		} catch (MalformedURLException malformedurlexception) {
			malformedurlexception.printStackTrace();
		}
	}

	public void run() {
		try {

			if (url.getProtocol().toLowerCase().equals("https")) {
				HttpsSetup.init();	
				// VERSION.SDK is the API level as a string. On level 8 or lower, keep-alive is
				// turned off through a system property, which affects every HttpURLConnection in
				// the process.
				if (Integer.parseInt(android.os.Build.VERSION.SDK) <= 8) {
					System.setProperty("http.keepAlive", "false");
				}
				connection = (HttpsURLConnection) url.openConnection();
			} else {
				connection = (HttpURLConnection) url.openConnection();
			}

			// Asks the server to close the socket after this one response.
			connection.setRequestProperty("connection", "close");
			connection.setDoInput(true);

			// make a POST request
			connection.setDoOutput(true);

			connection.setRequestMethod("POST");

			// Set format of xml being submitted to text/XML
			connection.setRequestProperty("Content-Type", "text/xml");

			connection.setRequestProperty("Charset", "UTF-8");

			// open connection

			connection.connect();

			//post XML request document 
			outputStream = connection.getOutputStream();

			//  OutputStreamWriter 只用來寫字串。

			if (outputStream != null) {
				OutputStreamWriter writer = new OutputStreamWriter(outputStream, "utf-8");
				writer.write(owner.requestXml);
				writer.flush();
				writer.close();
			}

			//get response XML document 
			inputStream = connection.getInputStream();

			// HttpURLConnection.getInputStream throws for 4xx and 5xx statuses, so those go to the
			// catch block; only statuses such as 204 or 3xx reach the log branch.
			if (inputStream != null && connection.getResponseCode() == 200) {
				owner.parseResponse(inputStream);
			} else {
				Log.d("HttpConnectionDelegate",
						(new StringBuilder("conn.getResponseCode() = "))
						.append(connection.getResponseCode()).toString());
			}

			// Clearing connection after a completed run makes dispose skip closeStreams.
			closeStreams();
			connection = null;
			System.gc();
		} catch (Exception e) {
			closeStreams();
			e.printStackTrace();
		}
	}

	public void dispose() {
		if (connection != null) {
			closeStreams();
		}
		try {
			finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}


	/**
	 * The output stream is closed first, and an IOException there skips closing the input stream.
	 */
	private void closeStreams() {
		try {
			if (outputStream != null)
				outputStream.close();
			if (inputStream != null)
				inputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
