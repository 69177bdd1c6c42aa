/*
 * Shows a notice in a dialog whose OK button only closes it. It is a Runnable so callers can post
 * it, and it shows nothing once the activity is finishing.
 */
package com.quadetec.android.q98.ui.webview;

import com.quadetec.android.quadetec.ui.util.CustomDialogBuilder;
import com.quadetec.android.resources.StringIds;

/**
 * Shows a notice with an OK button on the web screen.
 */
class ExpiryHandler implements Runnable {
	final WebViewActivity activity;
	private final String notice;

	ExpiryHandler(WebViewActivity activity, String notice) {
		this.activity = activity;
		this.notice = notice;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			new CustomDialogBuilder(activity).setMessageText(notice)
					.setPositiveButton(StringIds.ok_btn, null).show();
		}
	}
}
