package com.quadetec.android.q98.ui.webview;

import android.content.DialogInterface;

/**
 * OK on "leave this page?": the web screen closes.
 */
class BackConfirmListener implements DialogInterface.OnClickListener {
	final WebViewActivity activity;

	BackConfirmListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
