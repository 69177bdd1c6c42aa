package com.quadetec.android.q98.ui.webview;

import com.quadetec.android.quadetec.data.billing.SetupListener;

/**
 * The store is set up: billing is ready and the product ids are fetched.
 */
class PacketHandler implements SetupListener {
	final WebViewActivity activity;

	PacketHandler(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetupFinished(boolean success) {
		activity.billingReady = success;
		if (success) {
			activity.requestProductIds();
		}
	}
}
