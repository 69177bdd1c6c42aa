/*
 * Only logs, under the tag WebViewActivity, whether consuming a receipt succeeded; a failed
 * consume changes no state and shows only in the debug log.
 */
package com.quadetec.android.q98.ui.webview;

import android.util.Log;

import com.quadetec.android.quadetec.data.billing.Receipt;
import com.quadetec.android.quadetec.data.billing.RestoreListener;

/**
 * A bought product was consumed.
 */
class RestoreHandler implements RestoreListener {
	final WebViewActivity activity;

	RestoreHandler(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConsumeFinished(Receipt receipt, boolean success) {
		Log.d("WebViewActivity", "consumed: " + success);
	}
}
