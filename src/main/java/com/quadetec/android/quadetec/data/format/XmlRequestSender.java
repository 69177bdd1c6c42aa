package com.quadetec.android.quadetec.data.format;

import android.app.Activity;

import java.io.InputStream;

/**
 * Posts an XML document on a worker thread (XmlPostTask) and hands the reply to the hooks: start,
 * connecting, then success (HTTP 200) or failure (any other status, with the error body).
 */
public abstract class XmlRequestSender {
	protected Activity activity;
	String requestXml = "";
	private volatile boolean posting;

	protected void postRequest(String xml, String url) {
		requestXml = xml;
		posting = true;
		new Thread(new XmlPostTask(this, url)).start();
	}

	/** A post is in flight. */
	public boolean isPosting() {
		return posting;
	}

	void finished() {
		posting = false;
	}

	public abstract void parseResponse(InputStream inputStream);

	protected abstract void handleStart(InputStream inputStream);

	protected abstract void handleConnecting(InputStream inputStream);

	protected abstract void handleSuccess(InputStream inputStream);

	protected abstract void handleFailure(InputStream inputStream);
}
