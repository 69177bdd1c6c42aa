/*
 * Copies each page title the web view reports into the activity's title, after the default
 * handling; a null title is skipped, so the screen keeps its last one.
 */
package com.quadetec.android.q98.ui.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The page's title becomes the screen's title.
 */
class TitleChromeClient extends WebChromeClient {
	final WebViewActivity activity;

	TitleChromeClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (title != null) {
			activity.setTitle(title);
		}
	}
}
