package com.quadetec.android.q98.ui.webview;

import com.quadetec.android.quadetec.data.billing.Receipt;

/**
 * Checks a receipt with the server; a good one is consumed in the store.
 */
class ReceiptCheckTask implements Runnable {
	final WebViewActivity activity;
	private final Receipt receipt;

	ReceiptCheckTask(WebViewActivity activity, Receipt receipt) {
		this.activity = activity;
		this.receipt = receipt;
	}

	@Override
	public void run() {
		if (activity.verifyReceipt(receipt, true) && activity.iabHelper != null) {
			activity.iabHelper.consumeAsync(receipt, activity.restoreListener);
		}
	}
}
