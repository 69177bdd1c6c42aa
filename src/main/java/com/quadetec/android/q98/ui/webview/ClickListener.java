package com.quadetec.android.q98.ui.webview;

import com.quadetec.android.resources.StringIds;

/**
 * The server accepted the first receipt of a purchase: the user is told.
 */
class ClickListener implements Runnable {
	final WebViewActivity activity;

	ClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new ExpiryHandler(activity, activity.getString(StringIds.purchaseSuccess)).run();
	}
}
