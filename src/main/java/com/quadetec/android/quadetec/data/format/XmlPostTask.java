/*
 * Runs a single XML POST and reports its progress to the XmlRequestSender owner. The order is
 * handleStart before connect and handleConnecting after it, then handleSuccess or handleFailure
 * with the response stream. finished is called last, after either branch and also after a caught
 * Exception. The streams are closed before finished runs.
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

/**
 * Sends owner.requestXml as a POST. A 200 response goes to owner.handleSuccess, any other
 * status to owner.handleFailure with the error body.
 */
class XmlPostTask implements Runnable {

	HttpURLConnection connection;
	OutputStream outputStream;
	InputStream inputStream;
	URL url;
	final XmlRequestSender owner;

	XmlPostTask(XmlRequestSender xmlrequestsender, String urlString) {
		super();
		owner = xmlrequestsender;
		outputStream = null;
		inputStream = null;
		url = null;
		connection = null;

		try {
			// A malformed URL leaves url null, so run fails at getProtocol before handleStart, yet
			// finished is still called.
			url = new URL(urlString);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	public void run() {
		try {

			if (url.getProtocol().toLowerCase().equals("https")) {
				HttpsSetup.init();
				// API level 8 or lower turns off keep-alive process-wide before the HTTPS
				// connection opens.
				if (Integer.parseInt(android.os.Build.VERSION.SDK) <= 8) {
					System.setProperty("http.keepAlive", "false");
				}
				connection = (HttpsURLConnection) url.openConnection();
			} else {
				connection = (HttpURLConnection) url.openConnection();
			}

			connection.setRequestProperty("connection", "close");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml");
			connection.setRequestProperty("Charset", "UTF-8");

			// The null arguments mean these two callbacks receive no payload, only the timing of
			// each step.
			owner.handleStart(null);
			connection.connect();
			owner.handleConnecting(null);

			//post XML request document 
			outputStream = connection.getOutputStream();

			if (outputStream != null) {
				OutputStreamWriter writer = new OutputStreamWriter(outputStream, "utf-8");
				writer.write(owner.requestXml);
				writer.flush();
				writer.close();
			}

			//get response XML document; an error status has its body on the error stream
			if (connection.getResponseCode() == 200) {
				inputStream = connection.getInputStream();
				owner.handleSuccess(inputStream);
			} else {
				Log.d("HttpConnectionDelegate", (new StringBuilder("conn.getResponseCode() = ")).append(
						connection.getResponseCode()).toString());
				inputStream = connection.getErrorStream();
				owner.handleFailure(inputStream);
			}

			closeStreams();
			// connection is cleared only on success; an exception leaves it set.
			connection = null;
			System.gc();

		} catch (Exception e) {
			closeStreams();
			e.printStackTrace();
		}
		// Runs after the try and catch, so the owner hears about the end on success, on an error
		// status and after any Exception.
		owner.finished();
		return;
	}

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
