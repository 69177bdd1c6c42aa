package com.quadetec.android.q98.ui.webview;

import android.net.Uri;

/**
 * The page's calls into the app. A payment page buys a product with inapp://buy?sku=ID; the
 * sign-up and reset-password pages have the app read the SMS code that the server sends.
 */
class ReceiveTask {
	final WebViewActivity activity;

	ReceiveTask(WebViewActivity activity) {
		this.activity = activity;
	}

	/** true when the url was an app call. */
	boolean handle(String url) {
		if (url == null || !url.startsWith("inapp://")) {
			return false;
		}
		Uri uri = Uri.parse(url);
		if ("buy".equals(uri.getHost()) && uri.getQueryParameter("sku") != null && activity.billingReady) {
			activity.showActionTypeDialog(uri.getQueryParameter("sku"));
		}
		return true;
	}

	/** A sign-up page waits for the sign-up SMS, a reset page for the password SMS. */
	void onPageShown(String url) {
		if (url == null) {
			return;
		}
		if (url.contains("signup")) {
			WebViewActivity.signupSmsReceiver.register();
		} else if (url.contains("resetpw") || url.contains("password")) {
			WebViewActivity.passwordSmsReceiver.register();
		}
	}
}
