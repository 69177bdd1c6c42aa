package com.quadetec.android.q98.ui.webview;

import com.quadetec.android.quadetec.data.billing.PurchaseCallback;
import com.quadetec.android.quadetec.data.billing.Receipt;

/**
 * A purchase ended. A receipt of this account is checked by the server (off the UI thread), then
 * consumed so that the product can be bought again.
 */
class PurchaseFinishedCallback implements PurchaseCallback {
	final WebViewActivity activity;

	PurchaseFinishedCallback(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPurchaseFinished(boolean success, Receipt receipt) {
		if (!success || receipt == null || !activity.isOwnReceipt(receipt)) {
			return;
		}
		new Thread(new ReceiptCheckTask(activity, receipt)).start();
	}
}
