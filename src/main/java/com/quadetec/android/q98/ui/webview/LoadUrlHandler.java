package com.quadetec.android.q98.ui.webview;

import android.os.Handler;
import android.os.Message;

/**
 * Loads the page that an SMS receiver built (data "url") into the web view.
 */
class LoadUrlHandler extends Handler {
	final WebViewActivity activity;

	LoadUrlHandler(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String url = msg.getData().getString("url");
		if (url != null && activity.webView != null) {
			activity.webView.loadUrl(url);
		}
	}
}
