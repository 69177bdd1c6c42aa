package com.quadetec.android.quadetec.data.format;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Downloads a document with a POST (XmlPostRequest, on a worker thread) and hands an HTTP 200
 * reply to onDownloaded. It also reads the timestamp that a loader saved in a private file.
 */
public abstract class BaseLoader {
	String requestXml = "";

	protected void download(String body, String url) {
		requestXml = body;
		new Thread(new XmlPostRequest(this, url)).start();
	}

	void parseResponse(InputStream inputStream) {
		onDownloaded(inputStream);
	}

	protected abstract void onDownloaded(InputStream inputStream);

	/** The text of a private file, "" when there is none. */
	protected String readFile(String fileName, Context context) {
		StringBuilder text = new StringBuilder();
		try (Reader in = new InputStreamReader(context.openFileInput(fileName), "UTF-8")) {
			char[] buffer = new char[1024];
			int n;
			while ((n = in.read(buffer)) > 0)
				text.append(buffer, 0, n);
		} catch (IOException e) {
			return "";
		}
		return text.toString();
	}

	/** The text of the first timestamp element, "NULL" when there is none. */
	protected String parseTimestamp(String xml) {
		int start = xml.indexOf("<timestamp>");
		int end = xml.indexOf("</timestamp>");
		if (start < 0 || end < start)
			return "NULL";
		return xml.substring(start + "<timestamp>".length(), end).trim();
	}
}
