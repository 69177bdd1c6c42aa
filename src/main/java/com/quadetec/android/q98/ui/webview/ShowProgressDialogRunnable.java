/*
 * Shows the web screen's progress dialog only if it exists, is hidden and the screen is not
 * finishing, so repeated runs show it once.
 */
package com.quadetec.android.q98.ui.webview;

/**
 * Shows the progress dialog of the web screen.
 */
class ShowProgressDialogRunnable implements Runnable {
	final WebViewActivity activity;

	ShowProgressDialogRunnable(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.progressDialog != null && !activity.progressDialog.isShowing() && !activity.isFinishing()) {
			activity.progressDialog.show();
		}
	}
}
