package com.quadetec.android.q98.ui.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The page client of WebViewActivity: keeps links in the view, hands the page's app calls
 * (inapp://...) to the bridge and shows a progress dialog while a page loads.
 */
class BridgeWebViewClient extends WebViewClient {
	final ReceiveTask bridge;
	final WebViewActivity activity;

	BridgeWebViewClient(ReceiveTask bridge, WebViewActivity activity) {
		this.bridge = bridge;
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (bridge.handle(url)) {
			return true;
		}
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.dataReady = false;
		activity.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.dataReady = true;
		bridge.onPageShown(url);
		if (!activity.busy && activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	/** The products were sent into the page: the page may take purchases now. */
	void onProductsReady() {
		activity.busy = false;
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}
}
