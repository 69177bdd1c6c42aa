package com.quadetec.android.q98.ui.webview;

import com.quadetec.android.quadetec.data.billing.LoginWorker;
import com.quadetec.android.quadetec.data.billing.PurchaseListener;

/**
 * The store answered the product query: the products go into the page.
 */
class LoadingTask implements PurchaseListener {
	final WebViewActivity activity;

	LoadingTask(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryFinished(boolean success, LoginWorker inventory) {
		if (success) {
			activity.billingManager = inventory;
			activity.buildProductsJson();
		}
	}
}
